/*
 * Holds the league list parsed from JSON: result.data has one DataBean per league, with id, logo,
 * names and status. PublicationFragment parses it with Gson, checks result and data for null, and
 * opens a league by getId().
 */
package com.mivevel.esportst.NetWork.respond;

import java.util.ArrayList;

/** The league list, POST .../league-api/get-league-list */
public class SaiShiData {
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
            private String id;
            private String logo;
            private String name;
            private String short_name;
            private String status_str;
            /**
             * The only non-string field: when the JSON lacks status_type, Gson leaves it 0 rather
             * than null.
             */
            private int status_type;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getShort_name() {
                return short_name;
            }

            public String getStatus_str() {
                return status_str;
            }

            public int getStatus_type() {
                return status_type;
            }
        }
    }
}
