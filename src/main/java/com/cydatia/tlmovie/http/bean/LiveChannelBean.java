/*
 * Models the live channel list, grouped by type. Each group holds its channels with play address,
 * logo and two 0/1 flags. Callers go from a group to its channels to pick one to play.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 直播频道, grouped by type: {"code":0,"items":[{"id":1,"name":"...","channels":[{"id":11,
 * "name":"...","channel":"...","url":"...","seek":1,"playback":1,"logo":"..."}]}]}
 */
public class LiveChannelBean {
    /**
     * The reply also carries a code, but this class keeps no field for it, so it is dropped.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private List<ChannelsBean> channels;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public static class ChannelsBean {
            private int id;
            private String name;
            /**
             * A separate value from name; both are kept as sent.
             */
            private String channel;
            private String url;
            /**
             * 1 when the channel can be time-shifted, else 0.
             */
            private int seek;
            /**
             * 1 when the channel has recorded programmes, else 0.
             */
            private int playback;
            private String logo;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getChannel() {
                return channel;
            }

            public String getUrl() {
                return url;
            }

            /**
             * A plain int, not a boolean, so callers test it against 1.
             */
            public int getSeek() {
                return seek;
            }

            public int getPlayback() {
                return playback;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
