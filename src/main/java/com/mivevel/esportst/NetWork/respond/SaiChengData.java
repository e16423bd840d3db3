/*
 * Holds the match schedule parsed from JSON in three levels: result.list has one ListBean per day,
 * each day's data_list has one DataListBean per league, and each league's match_list holds its
 * matches. A reader walks day, then league, then match. Only getters exist, so the fields are
 * filled reflectively, as Gson does, which is why the fields keep the JSON keys' snake_case names.
 */
package com.mivevel.esportst.NetWork.respond;

import java.util.ArrayList;

/** The match list by day, then by league, POST .../match-api/get-match-list */
public class SaiChengData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Both forms of the day are kept as strings as sent: the class converts neither, so
             * any parsing or ordering is left to the reader.
             */
            private String day_time;
            private String day_time_str;
            private ArrayList<DataListBean> data_list;

            public String getDay_time() {
                return day_time;
            }

            public String getDay_time_str() {
                return day_time_str;
            }

            public ArrayList<DataListBean> getData_list() {
                return data_list;
            }

            public static class DataListBean {
                private String logo;
                private String name;
                private String stage;
                /**
                 * If the key is missing from the JSON, Gson leaves match_list null, so callers
                 * must check it before iterating.
                 */
                private ArrayList<MatchListBean> match_list;

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public String getStage() {
                    return stage;
                }

                public ArrayList<MatchListBean> getMatch_list() {
                    return match_list;
                }

                public static class MatchListBean {
                    private String team_a_name;
                    private String team_b_name;
                    private String team_a_logo;
                    private String team_b_logo;
                    /**
                     * The win fields are strings too, as sent; a reader that needs numbers must
                     * parse them and allow for null when a key is absent.
                     */
                    private String team_a_win;
                    private String team_b_win;
                    private String start_time;

                    public String getTeam_a_name() {
                        return team_a_name;
                    }

                    public String getTeam_b_name() {
                        return team_b_name;
                    }

                    public String getTeam_a_logo() {
                        return team_a_logo;
                    }

                    public String getTeam_b_logo() {
                        return team_b_logo;
                    }

                    public String getTeam_a_win() {
                        return team_a_win;
                    }

                    public String getTeam_b_win() {
                        return team_b_win;
                    }

                    public String getStart_time() {
                        return start_time;
                    }
                }
            }
        }
    }
}
