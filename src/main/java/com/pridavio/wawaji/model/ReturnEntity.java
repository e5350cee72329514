/*
 * Holds the return-form reply, one RespdataBean with the order id and a nested AddressBean giving
 * where the parcel goes. Only respdata has a field, so respcode and respmsg are not kept. Objects
 * are filled through setters with no checks.
 */
package com.pridavio.wawaji.model;

/**
 * Return form (get_ReturnGoods): the order and where to send the parcel.
 *
 * respcode : 0
 * respmsg : 获取成功
 * respdata : {"oid":"O2018011000001","address":{"namephone":"售后 4000000000","address":"广东省深圳市南山区某路2号"}}
 */
public class ReturnEntity {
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
         * address is a nested object and stays null until set, so it must be checked before its
         * parts are read.
         */
        private AddressBean address;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public static class AddressBean {
            /**
             * Name and phone come combined in one string, as in the sample, and are not split
             * here.
             */
            private String namephone;
            private String address;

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
        }
    }
}
