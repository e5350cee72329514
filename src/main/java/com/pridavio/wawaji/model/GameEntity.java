/*
 * Maps the room-list reply to a list of RespdataBean rooms. Each room holds only String fields
 * named exactly like the reply's keys, underscores included, so a room written to JSON text and
 * parsed back keeps every field. DevicesBean is nested in the room class, but no room field refers
 * to it, so reading a room-list reply never fills one.
 */
package com.pridavio.wawaji.model;

import java.util.List;

/**
 * Room list (get_showRoomList): respdata is a list of rooms. The room bean is also serialised
 * into the "dejson" extra and parsed back by the watch and play screens, and FlagEntity's
 * realtime beans extend it, so every accessor they override is declared here.
 */
public class GameEntity {
    /**
     * respcode : 0
     * respmsg : 获取成功
     * respdata : [{"id":"3","did":"2015310","gid":"1083","chatid":"41234","money":"10","imgurl":"/upload/12.jpg","weiguan":"2","paidui":"0","sumnum":"120","jifen":"50","machine_id":"1002","nim_room_id":"room3","nim_camera_id_1":"cam3a","nim_camera_id_2":"cam3b","pre_address":"192.168.1.31","pre_port":"9090"}]
     */

    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    /**
     * Not final and with plain public getters, so a subclass can override any accessor. Changing a
     * getter's name or return type here breaks such overrides at compile time.
     */
    public static class RespdataBean {
        /**
         * Kept as text like every field in this class, though the sample value "3" is numeric.
         */
        private String id;
        private String did;
        private String gid;
        private String chatid;
        /** Price of one round, in coins. */
        private String money;
        private String imgurl;
        /** Number of watchers, as text. */
        private String weiguan;
        /** Queue length, as text (the list screen parses it). */
        private String paidui;
        /**
         * Numeric text, "120" in the sample; parse it before comparing or adding.
         */
        private String sumnum;
        private String jifen;
        /** Machine number sent in the socket handshake; must be numeric. */
        private String machine_id;
        /**
         * nim_room_id and the two camera ids are strings that nothing here checks; the sample has
         * "room3", "cam3a" and "cam3b".
         */
        private String nim_room_id;
        private String nim_camera_id_1;
        private String nim_camera_id_2;
        /** Address and port of the claw machine's socket. */
        private String pre_address;
        /**
         * Port as text, "9090" in the sample. It has to be parsed to an int before it can open a
         * socket, and Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String pre_port;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getChatid() {
            return chatid;
        }

        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getWeiguan() {
            return weiguan;
        }

        public void setWeiguan(String weiguan) {
            this.weiguan = weiguan;
        }

        public String getPaidui() {
            return paidui;
        }

        public void setPaidui(String paidui) {
            this.paidui = paidui;
        }

        public String getSumnum() {
            return sumnum;
        }

        public void setSumnum(String sumnum) {
            this.sumnum = sumnum;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        /**
         * The getter keeps the underscore of the JSON key. A subclass that overrides it must use
         * this exact name, or it only adds a new method.
         */
        public String getMachine_id() {
            return machine_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getNim_room_id() {
            return nim_room_id;
        }

        public void setNim_room_id(String nim_room_id) {
            this.nim_room_id = nim_room_id;
        }

        public String getNim_camera_id_1() {
            return nim_camera_id_1;
        }

        public void setNim_camera_id_1(String nim_camera_id_1) {
            this.nim_camera_id_1 = nim_camera_id_1;
        }

        public String getNim_camera_id_2() {
            return nim_camera_id_2;
        }

        public void setNim_camera_id_2(String nim_camera_id_2) {
            this.nim_camera_id_2 = nim_camera_id_2;
        }

        public String getPre_address() {
            return pre_address;
        }

        public void setPre_address(String pre_address) {
            this.pre_address = pre_address;
        }

        public String getPre_port() {
            return pre_port;
        }

        public void setPre_port(String pre_port) {
            this.pre_port = pre_port;
        }

        /**
         * Machine device block. Only FlagEntity's subclass is parsed from JSON; this class gives
         * it the accessors it overrides.
         */
        public static class DevicesBean {
            /**
             * Most fields come in pairs suffixed 1 and 2, with the same type within each pair.
             */
            private String machid;
            private String ip1;
            private String ip2;
            /**
             * preaddress and preport carry the same kind of value as the room's pre_address and
             * pre_port, and preport is text like pre_port.
             */
            private String preaddress;
            private String preport;
            /**
             * An int, unlike preport. An unset int field reads 0, not null, so a port of 0 cannot
             * be told apart from one that is absent.
             */
            private int port1;
            private int port2;
            private String name1;
            private String name2;
            private String pwd1;
            private String pwd2;
            /**
             * Like the ports, the channel and streamtype fields are ints that read 0 when never
             * set.
             */
            private int channel1;
            private int channel2;
            private int streamtype1;
            private int streamtype2;

            public String getMachid() {
                return machid;
            }

            public void setMachid(String machid) {
                this.machid = machid;
            }

            public String getIp1() {
                return ip1;
            }

            public void setIp1(String ip1) {
                this.ip1 = ip1;
            }

            public String getIp2() {
                return ip2;
            }

            public void setIp2(String ip2) {
                this.ip2 = ip2;
            }

            public String getPreaddress() {
                return preaddress;
            }

            public void setPreaddress(String preaddress) {
                this.preaddress = preaddress;
            }

            public String getPreport() {
                return preport;
            }

            public void setPreport(String preport) {
                this.preport = preport;
            }

            public int getPort1() {
                return port1;
            }

            public void setPort1(int port1) {
                this.port1 = port1;
            }

            public int getPort2() {
                return port2;
            }

            public void setPort2(int port2) {
                this.port2 = port2;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getName2() {
                return name2;
            }

            public void setName2(String name2) {
                this.name2 = name2;
            }

            public String getPwd1() {
                return pwd1;
            }

            public void setPwd1(String pwd1) {
                this.pwd1 = pwd1;
            }

            public String getPwd2() {
                return pwd2;
            }

            public void setPwd2(String pwd2) {
                this.pwd2 = pwd2;
            }

            public int getChannel1() {
                return channel1;
            }

            public void setChannel1(int channel1) {
                this.channel1 = channel1;
            }

            public int getChannel2() {
                return channel2;
            }

            public void setChannel2(int channel2) {
                this.channel2 = channel2;
            }

            public int getStreamtype1() {
                return streamtype1;
            }

            public void setStreamtype1(int streamtype1) {
                this.streamtype1 = streamtype1;
            }

            public int getStreamtype2() {
                return streamtype2;
            }

            public void setStreamtype2(int streamtype2) {
                this.streamtype2 = streamtype2;
            }
        }
    }
}
