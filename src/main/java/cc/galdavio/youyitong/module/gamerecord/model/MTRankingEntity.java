/*
 * Holds models with a ranking: the rows come from ListBean's list, and totalcount comes from this
 * class.
 */
package cc.galdavio.youyitong.module.gamerecord.model;

import cc.galdavio.youyitong.module.basemodel.ListBean;

/**
 * Models with a ranking; totalcount is the number of models.
 */
public class MTRankingEntity extends ListBean<MTRankingEntity.MTRankItemEntity> {

    /**
     * Set on its own and not derived from the list, so it may differ from getList().size().
     */
    private int totalcount;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    /**
     * A model.
     */
    public static class MTRankItemEntity {

        /**
         * Three strings as sent; none is derived from another.
         */
        private String model;
        private String model_img;
        private String model_name;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getModel_img() {
            return model_img;
        }

        public void setModel_img(String model_img) {
            this.model_img = model_img;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }
    }
}
