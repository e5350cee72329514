/*
 * Maps the cart reply to a list of RespdataBean rows and makes each row Parcelable so it can be
 * put into an Intent. The outer CartEntity is not Parcelable, so rows travel one by one or as a
 * list, never as the whole reply.
 */
package com.pridavio.wawaji.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Priced cart (get_CartCache). Rows go to the order screen as parcels, so every field travels
 * through the parcel.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"gid":"1083","sid":"12","title":"小熊","imgurl":"/upload/12.jpg","money":"10","jifen":"50","gnum":"8","num":1,"type":2}]
 */
public class CartEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    /**
     * Prices and stock stay text while num and type are ints. For example, checking num 1 against
     * gnum "8" needs Integer.parseInt(gnum) first.
     */
    public static class RespdataBean implements Parcelable {
        private String gid;
        private String sid;
        private String title;
        private String imgurl;
        private String money;
        private String jifen;
        /** Stock, as text. */
        private String gnum;
        /** Pieces ordered. */
        private int num;
        /** 1 paid with points, 2 paid with coins. */
        private int type;

        /**
         * Written out because declaring the Parcel constructor below removes Java's implicit
         * no-argument constructor.
         */
        public RespdataBean() {
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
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

        public String getGnum() {
            return gnum;
        }

        public void setGnum(String gnum) {
            this.gnum = gnum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gid);
            dest.writeString(this.sid);
            dest.writeString(this.title);
            dest.writeString(this.imgurl);
            dest.writeString(this.money);
            dest.writeString(this.jifen);
            dest.writeString(this.gnum);
            dest.writeInt(this.num);
            dest.writeInt(this.type);
        }

        /**
         * Reads back in writeToParcel's order, so a new field must be added at the same position
         * in both methods. Null strings survive the trip, since writeString and readString carry
         * null.
         */
        protected RespdataBean(Parcel in) {
            this.gid = in.readString();
            this.sid = in.readString();
            this.title = in.readString();
            this.imgurl = in.readString();
            this.money = in.readString();
            this.jifen = in.readString();
            this.gnum = in.readString();
            this.num = in.readInt();
            this.type = in.readInt();
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling; newArray lets the
         * framework build typed arrays for lists of rows.
         */
        public static final Creator<RespdataBean> CREATOR = new Creator<RespdataBean>() {
            @Override
            public RespdataBean createFromParcel(Parcel source) {
                return new RespdataBean(source);
            }

            @Override
            public RespdataBean[] newArray(int size) {
                return new RespdataBean[size];
            }
        };
    }
}
