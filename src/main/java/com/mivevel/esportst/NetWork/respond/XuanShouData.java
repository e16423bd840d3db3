/*
 * Holds a league's player board parsed from JSON: result.data has one DataBean per player with
 * name, logo, desc and an option_list of key and text pairs. Only getters exist, so the fields are
 * filled reflectively, as Gson does, and each name must match its JSON key.
 */
package com.mivevel.esportst.NetWork.respond;

import java.util.ArrayList;

/** A league's player board, POST .../data-api/league-player-board */
public class XuanShouData {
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
            private String desc;
            /**
             * Each option pairs item_key with its display text item_str; if the key is absent from
             * the JSON, the list stays null under Gson.
             */
            private ArrayList<OptionListBean> option_list;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getDesc() {
                return desc;
            }

            public ArrayList<OptionListBean> getOption_list() {
                return option_list;
            }

            public static class OptionListBean {
                private String item_key;
                private String item_str;

                public String getItem_key() {
                    return item_key;
                }

                public String getItem_str() {
                    return item_str;
                }
            }
        }
    }
}
