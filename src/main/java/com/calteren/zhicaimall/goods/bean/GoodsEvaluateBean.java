/*
 * Holds a goods rating summary: a favorable rate and a MapBean of three rating buckets, all kept
 * as Strings, so no parsing or number formatting happens here.
 */
package com.calteren.zhicaimall.goods.bean;

public class GoodsEvaluateBean {

    /**
     * A String rather than a number, so callers show it as given or parse it themselves; null when
     * unset.
     */
    private String favorableRate;
    private MapBean map;

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Static nested holder; getMap returns null until setMap is called.
     */
    public static class MapBean {

        private String fiveAndFour;
        private String oneAndTwo;
        private String three;

        public String getOneAndTwo() {
            return oneAndTwo;
        }

        public void setOneAndTwo(String oneAndTwo) {
            this.oneAndTwo = oneAndTwo;
        }

        public String getFiveAndFour() {
            return fiveAndFour;
        }

        public void setFiveAndFour(String fiveAndFour) {
            this.fiveAndFour = fiveAndFour;
        }

        public String getThree() {
            return three;
        }

        public void setThree(String three) {
            this.three = three;
        }
    }
}
