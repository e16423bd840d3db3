/*
 * Holds a league's hero board parsed from JSON: result.data has one DataBean per hero with name,
 * logo and an option_list. It mirrors XuanShouData, but each option pairs item_key with item_one
 * instead of item_str, and a hero has no desc.
 */
package com.mivevel.esportst.NetWork.respond;

import java.util.ArrayList;

/** A league's hero board, POST .../data-api/league-hero-board */
public class YingXiongData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<DataBean> data;

        public ArrayList<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String name;
            private String logo;
            /**
             * Getters only: reflective parsing as Gson does fills this list, and leaves it null
             * when the key is absent.
             */
            private ArrayList<OptionListBean> option_list;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public ArrayList<OptionListBean> getOption_list() {
                return option_list;
            }

            public static class OptionListBean {
                private String item_key;
                private String item_one;

                public String getItem_key() {
                    return item_key;
                }

                public String getItem_one() {
                    return item_one;
                }
            }
        }
    }
}
