/*
 * Maps the order-detail reply to one RespdataBean holding order fields, an address list and a
 * goods list. Only GoodsBean is Parcelable, so goods rows can go into an Intent while addresses
 * and the outer beans cannot. Entries at index 1 or 2 exist only when the reply sends them, so
 * check size() before indexing.
 */
package com.pridavio.wawaji.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Order detail (get_orderDetail). address[0] is the receiver; with stat "4" address[1] is the
 * return address and address[2] the carrier (namephone = sender, address = company, orderid = tracking number). The
 * goods go to the return screen as parcels.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"oid":"O2018011000001","status":"已发货","time":"2018-01-10 12:00","money":"10","jifen":"0","postage":"0","stat":"2","address":[{"namephone":"张三 13800000000","address":"广东省深圳市南山区某路1号","orderid":""}],"goods":[{"title":"小熊","number":"1","money":"10"}]}
 */
public class DetailEntity {
    private RespdataBean respdata;

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    public static class RespdataBean {
        private String oid;
        /**
         * Display text from the server, separate from the code in stat; the sample pairs status
         * 已发货 with stat "2".
         */
        private String status;
        private String time;
        private String money;
        private String jifen;
        private String postage;
        /** Order state; "3", "4" and "5" are closed. */
        private String stat;
        /**
         * Meaning comes from position, not content. address.get(1) on a reply with one entry
         * throws IndexOutOfBoundsException.
         */
        private List<AddressBean> address;
        private List<GoodsBean> goods;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public void setAddress(List<AddressBean> address) {
            this.address = address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * The same three text fields serve every entry, and what they hold depends on the entry's
         * index. In the sample's single entry, orderid is an empty string.
         */
        public static class AddressBean {
            private String namephone;
            private String address;
            private String orderid;

            public String getNamephone() {
                return namephone;
            }

            public void setNamephone(String namephone) {
                this.namephone = namephone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }
        }

        /**
         * The public no-argument constructor is kept because declaring the Parcel constructor
         * removes the implicit one.
         */
        public static class GoodsBean implements Parcelable {
            private String title;
            /**
             * Text such as "1" in the sample; parse it before arithmetic.
             */
            private String number;
            private String money;

            public GoodsBean() {
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            @Override
            public int describeContents() {
                // 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.number);
                dest.writeString(this.money);
            }

            /**
             * Reads in writeToParcel's order; a field added to one method must be added at the
             * same place in the other.
             */
            protected GoodsBean(Parcel in) {
                this.title = in.readString();
                this.number = in.readString();
                this.money = in.readString();
            }

            /**
             * Found by Android under the name CREATOR when unparcelling; newArray supports typed
             * arrays for lists of goods.
             */
            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
