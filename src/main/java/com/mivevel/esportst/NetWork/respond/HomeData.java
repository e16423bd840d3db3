/*
 * Holds the home match list parsed from JSON: data, then list, then one ListBean per match with
 * banner, game, name and start and end times, all kept as strings. There are getters only, so the
 * fields are filled reflectively, as Gson does, and each field name must equal its JSON key.
 */
package com.mivevel.esportst.NetWork.respond;

import java.util.ArrayList;

/** The home match list, GET .../esports/v1/match/list/... */
public class HomeData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String banner;
            private String gameName;
            private String name;
            private String startTime;
            private String endTime;

            public String getBanner() {
                return banner;
            }

            public String getGameName() {
                return gameName;
            }

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
