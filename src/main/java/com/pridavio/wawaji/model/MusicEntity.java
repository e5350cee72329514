/*
 * Carries a reply whose body lists background music tracks, with one URL string in each numbered
 * field. The outer class holds the code, the message and the body. RespdataBean has thirteen fixed
 * fields, bgm1 to bgm13, each with a getter and a setter and no array or list behind them, so a
 * caller reaches every track by calling each getter in turn.
 */
package com.pridavio.wawaji.model;

public class MusicEntity {
    /**
     * respcode : 0000
     * respmsg : 获取成功
     * respdata : {"bgm1":"http://media.example/upload/bgm/20180110/1.mp3","bgm2":"http://media.example/upload/bgm/20180110/2.mp3","bgm3":"http://media.example/upload/bgm/20180110/3.mp3","bgm4":"http://media.example/upload/bgm/20180110/4.mp3","bgm5":"http://media.example/upload/bgm/20180110/5.mp3","bgm6":"http://media.example/upload/bgm/20180110/6.mp3","bgm7":"http://media.example/upload/bgm/20180110/7.mp3","bgm8":"http://media.example/upload/bgm/20180110/8.mp3","bgm9":"http://media.example/upload/bgm/20180110/9.mp3","bgm10":"http://media.example/upload/bgm/20180110/10.mp3","bgm11":"http://media.example/upload/bgm/20180110/11.mp3","bgm12":"http://media.example/upload/bgm/20180110/12.mp3","bgm13":"http://media.example/upload/bgm/20180110/13.mp3"}
     */

    private String respcode;
    private String respmsg;
    /**
     * Body with the track URLs; stays null until setRespdata is called.
     */
    private RespdataBean respdata;

    /**
     * A string such as "0000" in the sample; compare it with equals rather than parsing it, which
     * would drop the leading zeros.
     */
    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getRespmsg() {
        return respmsg;
    }

    public void setRespmsg(String respmsg) {
        this.respmsg = respmsg;
    }

    public RespdataBean getRespdata() {
        return respdata;
    }

    public void setRespdata(RespdataBean respdata) {
        this.respdata = respdata;
    }

    /**
     * The number of tracks is fixed by the fields, so a fourteenth track needs a new field with
     * its own getter and setter, and any caller that walks the tracks one by one must also call
     * the new getter.
     */
    public static class RespdataBean {
        /**
         * bgm1 : http://media.example/upload/bgm/20180110/1.mp3
         * bgm2 : http://media.example/upload/bgm/20180110/2.mp3
         * bgm3 : http://media.example/upload/bgm/20180110/3.mp3
         * bgm4 : http://media.example/upload/bgm/20180110/4.mp3
         * bgm5 : http://media.example/upload/bgm/20180110/5.mp3
         * bgm6 : http://media.example/upload/bgm/20180110/6.mp3
         * bgm7 : http://media.example/upload/bgm/20180110/7.mp3
         * bgm8 : http://media.example/upload/bgm/20180110/8.mp3
         * bgm9 : http://media.example/upload/bgm/20180110/9.mp3
         * bgm10 : http://media.example/upload/bgm/20180110/10.mp3
         * bgm11 : http://media.example/upload/bgm/20180110/11.mp3
         * bgm12 : http://media.example/upload/bgm/20180110/12.mp3
         * bgm13 : http://media.example/upload/bgm/20180110/13.mp3
         */

        private String bgm1;
        /**
         * In the sample each field holds an absolute URL ending in a numbered .mp3 file whose
         * number matches the field suffix, for example bgm3 ending in 3.mp3.
         */
        private String bgm2;
        private String bgm3;
        private String bgm4;
        private String bgm5;
        private String bgm6;
        private String bgm7;
        private String bgm8;
        private String bgm9;
        private String bgm10;
        private String bgm11;
        private String bgm12;
        private String bgm13;
        /**
         * A track never set reads back as null, so check each getter's result before using it.
         */
        public String getBgm1() {
            return bgm1;
        }

        public void setBgm1(String bgm1) {
            this.bgm1 = bgm1;
        }

        public String getBgm2() {
            return bgm2;
        }

        public void setBgm2(String bgm2) {
            this.bgm2 = bgm2;
        }

        public String getBgm3() {
            return bgm3;
        }

        public void setBgm3(String bgm3) {
            this.bgm3 = bgm3;
        }

        public String getBgm4() {
            return bgm4;
        }

        public void setBgm4(String bgm4) {
            this.bgm4 = bgm4;
        }

        public String getBgm5() {
            return bgm5;
        }

        public void setBgm5(String bgm5) {
            this.bgm5 = bgm5;
        }

        public String getBgm6() {
            return bgm6;
        }

        public void setBgm6(String bgm6) {
            this.bgm6 = bgm6;
        }

        public String getBgm7() {
            return bgm7;
        }

        public void setBgm7(String bgm7) {
            this.bgm7 = bgm7;
        }

        public String getBgm8() {
            return bgm8;
        }

        public void setBgm8(String bgm8) {
            this.bgm8 = bgm8;
        }

        public String getBgm9() {
            return bgm9;
        }

        public void setBgm9(String bgm9) {
            this.bgm9 = bgm9;
        }

        public String getBgm10() {
            return bgm10;
        }

        public void setBgm10(String bgm10) {
            this.bgm10 = bgm10;
        }

        public String getBgm11() {
            return bgm11;
        }

        public void setBgm11(String bgm11) {
            this.bgm11 = bgm11;
        }

        public String getBgm12() {
            return bgm12;
        }

        public void setBgm12(String bgm12) {
            this.bgm12 = bgm12;
        }

        public String getBgm13() {
            return bgm13;
        }

        public void setBgm13(String bgm13) {
            this.bgm13 = bgm13;
        }
    }
}
