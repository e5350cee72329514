/*
 * Holds a reply made of a flag string, a body bean and a queue list, using plain getter and setter
 * beans whose field names repeat the keys of the sample in the comments. The nested RespdataBean
 * and DevicesBean extend the matching GameEntity beans and override their accessors. Code that
 * holds a GameEntity.RespdataBean reference pointing at one of these objects therefore reads and
 * writes the private fields declared here. No method validates or converts anything: values come
 * back exactly as set, and fields never set stay null, or 0 for the int ones.
 */
package com.pridavio.wawaji.model;

import java.util.List;

public class FlagEntity {
    /**flag : 0*/

    private String flag;
    /**
     * Body of the reply; stays null until setRespdata is called.
     */
    private RespdataBean respdata;
    /**
     * Top-level queue entries as plain strings, held apart from the paidui string inside
     * RespdataBean; no method here copies one into the other.
     */
    private List<String> paidui;//排队列表

    /**
     * flag is a string such as "0" in the sample, so compare it with equals("0") rather than ==,
     * which tests identity.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }


    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }


    public List<String> getPaidui() {
        return paidui;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are seen through
     * getPaidui.
     */
    public void setPaidui(List<String> paidui) {
        this.paidui = paidui;
    }

    public static class RespdataBean extends GameEntity.RespdataBean {
        /**
         * id : 0
         * did : 2015310
         * gid : 1083
         * chatid : fozt_30G069IFP
         * money : 100
         * imgurl : 12.jpg
         * weiguan: 0
         * sumnum:0
         * jifen:0
         * paidui : [{"uid":"105","nickname":"user1","headurl":"","chargetype":"10","iosepay":"10","androidpay":"10","pcpay":"10"}]
         * devices : {"machid":"QY1002","ip1":"192.168.1.31","ip2":"192.168.1.32","port1":0,"port2":0,"name1":"","name2":"","pwd1":"","pwd2":"","channel1":0,"channel2":0,"streamtype1":0,"streamtype2":0}
         */


        private String id;
        /**
         * did, gid, money, sumnum and jifen are numbers in the sample but are kept as strings, so
         * money "100" must be parsed before any arithmetic.
         */
        private String did;
        private String gid;
        private String chatid;
        private String money;
        private String imgurl;
        private String weiguan;
        private String paidui;
        private String sumnum;
        private String jifen;
        /**
         * Typed as this class's own DevicesBean, so setDevices accepts only that nested type, not
         * a bare GameEntity device bean.
         */
        private DevicesBean devices;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getDid() {
            return did;
        }

        @Override
        public void setDid(String did) {
            this.did = did;
        }

        @Override
        public String getGid() {
            return gid;
        }

        @Override
        public void setGid(String gid) {
            this.gid = gid;
        }

        @Override
        public String getChatid() {
            return chatid;
        }

        @Override
        public void setChatid(String chatid) {
            this.chatid = chatid;
        }

        @Override
        public String getMoney() {
            return money;
        }

        @Override
        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public String getImgurl() {
            return imgurl;
        }

        @Override
        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        @Override
        public String getSumnum() {
            return sumnum;
        }

        @Override
        public void setSumnum(String sumnum) {
            this.sumnum = sumnum;
        }

        @Override
        public String getJifen() {
            return jifen;
        }

        @Override
        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        /**
         * Returns the same object that was set, so changes made through it are visible in this
         * bean.
         */
        public DevicesBean getDevices() {
            return devices;
        }

        public void setDevices(DevicesBean devices) {
            this.devices = devices;
        }

        @Override
        public String getWeiguan() {
            return weiguan;
        }

        @Override
        public void setWeiguan(String weiguan) {
            this.weiguan = weiguan;
        }

        /**
         * Returns the queue as one string, unlike the List<String> kept on the outer FlagEntity.
         */
        @Override
        public String getPaidui() {
            return paidui;
        }

        @Override
        public void setPaidui(String paidui) {
            this.paidui = paidui;
        }

        /**
         * Holds two parallel sets of settings with suffixes 1 and 2, each with an address, port,
         * name, pwd, channel and stream type; nothing here gives a suffix a meaning, so callers
         * choose a set by its number.
         */
        public static class DevicesBean extends GameEntity.RespdataBean.DevicesBean {
            /**
             * machid : QY1002
             * ip1 : 192.168.1.31
             * ip2 : 192.168.1.32
             * port1 : 0
             * port2 : 0
             * name1 :
             * name2 :
             * pwd1 :
             * pwd2 :
             * channel1 : 0
             * channel2 : 0
             * streamtype1 : 0
             * streamtype2 : 0
             */

            private String machid;
            private String ip1;
            private String ip2;
            /**
             * preaddress and preport have no key in the sample; preport is a string even though
             * port1 and port2 are int.
             */
            private String preaddress;
            private String preport;
            /**
             * Ports, channels and stream types are int, so an unset value reads as 0 rather than
             * null and cannot be told apart from an explicit 0 like those in the sample.
             */
            private int port1;
            private int port2;
            private String name1;
            private String name2;
            private String pwd1;
            private String pwd2;
            private int channel1;
            private int channel2;
            private int streamtype1;
            private int streamtype2;

            @Override
            public String getMachid() {
                return machid;
            }

            @Override
            public void setMachid(String machid) {
                this.machid = machid;
            }

            @Override
            public String getPreaddress() {
                return preaddress;
            }

            @Override
            public void setPreaddress(String preaddress) {
                this.preaddress = preaddress;
            }

            @Override
            public String getPreport() {
                return preport;
            }

            @Override
            public void setPreport(String preport) {
                this.preport = preport;
            }

            @Override
            public String getIp1() {
                return ip1;
            }

            @Override
            public void setIp1(String ip1) {
                this.ip1 = ip1;
            }

            @Override
            public String getIp2() {
                return ip2;
            }

            @Override
            public void setIp2(String ip2) {
                this.ip2 = ip2;
            }

            @Override
            public int getPort1() {
                return port1;
            }

            @Override
            public void setPort1(int port1) {
                this.port1 = port1;
            }

            @Override
            public int getPort2() {
                return port2;
            }

            @Override
            public void setPort2(int port2) {
                this.port2 = port2;
            }

            @Override
            public String getName1() {
                return name1;
            }

            @Override
            public void setName1(String name1) {
                this.name1 = name1;
            }

            @Override
            public String getName2() {
                return name2;
            }

            @Override
            public void setName2(String name2) {
                this.name2 = name2;
            }

            @Override
            public String getPwd1() {
                return pwd1;
            }

            @Override
            public void setPwd1(String pwd1) {
                this.pwd1 = pwd1;
            }

            @Override
            public String getPwd2() {
                return pwd2;
            }

            @Override
            public void setPwd2(String pwd2) {
                this.pwd2 = pwd2;
            }

            @Override
            public int getChannel1() {
                return channel1;
            }

            @Override
            public void setChannel1(int channel1) {
                this.channel1 = channel1;
            }

            @Override
            public int getChannel2() {
                return channel2;
            }

            @Override
            public void setChannel2(int channel2) {
                this.channel2 = channel2;
            }

            @Override
            public int getStreamtype1() {
                return streamtype1;
            }

            @Override
            public void setStreamtype1(int streamtype1) {
                this.streamtype1 = streamtype1;
            }

            @Override
            public int getStreamtype2() {
                return streamtype2;
            }

            @Override
            public void setStreamtype2(int streamtype2) {
                this.streamtype2 = streamtype2;
            }
        }
    }
}
