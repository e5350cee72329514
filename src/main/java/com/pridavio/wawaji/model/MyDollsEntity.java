/*
 * Holds the won-dolls list as RespdataBean rows that can be parcelled whole. Rows come from the
 * JSON reply through the no-argument constructor and setters; to move one to another screen,
 * writeToParcel flattens its fields and CREATOR rebuilds them through the Parcel constructor. The
 * reading side must use the same order as the writing side. Besides the server fields, a row
 * carries postage, which the deliver screen sets, and check, a list selection that may be null;
 * both still go through the parcel.
 */
package com.pridavio.wawaji.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Won dolls (get_babyList, type "1" in the warehouse, "2" history). Rows go to the deliver screen
 * as parcels, so every field travels through the parcel.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : [{"id":"31","gid":"1083","title":"小熊","imgurl":"/upload/12.jpg","jifen":"50","money":"10","postage":"0","time":"2018-01-10","validtime":"2018-02-10","status":1}]
 */
public class MyDollsEntity {
    private List<RespdataBean> respdata;

    public List<RespdataBean> getRespdata() {
        return respdata;
    }

    public void setRespdata(List<RespdataBean> respdata) {
        this.respdata = respdata;
    }

    /**
     * Implements Parcelable, so every field added later must be written in writeToParcel and read
     * back in the Parcel constructor at the same position, or every later value is read into the
     * wrong field.
     */
    public static class RespdataBean implements Parcelable {
        private String id;
        private String gid;
        private String title;
        private String imgurl;
        private String jifen;
        private String money;
        /** Postage of the default address; set by the deliver screen. */
        private String postage;
        private String time;
        private String validtime;
        /** 1 exchanged for points, 2 shipped. */
        private int status;
        /** Selection in the list; local only, null means unchecked. */
        private Boolean check;

        /**
         * Builds an empty row with every String and check null and status 0, for filling through
         * the setters.
         */
        public RespdataBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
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

        public String getJifen() {
            return jifen;
        }

        public void setJifen(String jifen) {
            this.jifen = jifen;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getValidtime() {
            return validtime;
        }

        public void setValidtime(String validtime) {
            this.validtime = validtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Boolean getCheck() {
            return check;
        }

        public void setCheck(Boolean check) {
            this.check = check;
        }

        /**
         * Returns 0 because the parcel holds only strings, an int and a Boolean, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine strings, then status as an int, then check as a value. For example, a row
         * with id "31" and check null writes "31" first and a null value last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.gid);
            dest.writeString(this.title);
            dest.writeString(this.imgurl);
            dest.writeString(this.jifen);
            dest.writeString(this.money);
            dest.writeString(this.postage);
            dest.writeString(this.time);
            dest.writeString(this.validtime);
            dest.writeInt(this.status);
            // writeValue is used instead of a primitive write because check is a Boolean that may
            // be null, and a null must come back as null, not false.
            dest.writeValue(this.check);
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        protected RespdataBean(Parcel in) {
            this.id = in.readString();
            this.gid = in.readString();
            this.title = in.readString();
            this.imgurl = in.readString();
            this.jifen = in.readString();
            this.money = in.readString();
            this.postage = in.readString();
            this.time = in.readString();
            this.validtime = in.readString();
            this.status = in.readInt();
            // readValue returns an Object, so it is cast back to Boolean; the Boolean class loader
            // is passed to load the stored type.
            this.check = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * The Android framework looks up this static CREATOR field to rebuild rows from a parcel,
         * so it must keep this name and stay public.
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
