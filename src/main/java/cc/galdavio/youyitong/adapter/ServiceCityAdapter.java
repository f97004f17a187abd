/*
 * Displays cities grouped under section headers and keeps a map from a first pinyin letter to the
 * adapter position of the first non-hot city with that letter, so a letter sidebar can jump via
 * getIndexPosition. The map is rebuilt from the list in the constructor and in setNewData, and
 * convert adds any still-missing letter when a row binds.
 */
package cc.galdavio.youyitong.adapter;

import cc.galdavio.youyitong.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class ServiceCityAdapter extends BaseSectionQuickAdapter<ServiceCitySection, BaseViewHolder> {
    /**
     * Maps a first letter to a position; a letter keeps its first position, and later cities with
     * the same letter never overwrite it.
     */
    private HashMap<String, Integer> hashMap;

    public ServiceCityAdapter(List<ServiceCitySection> data) {
        super(R.layout.item_service_city, R.layout.item_service_city_section, data);
        refreshKey(data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ServiceCitySection item) {
        helper.setText(R.id.tv_section_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCitySection item) {
        helper.setText(R.id.tv_name, item.getServiceCityEntity().getRegion_name());
        // Keys are cut with substring(0, 1) like refreshKey, and an existing letter position is kept.
        String pinyin = item.getServiceCityEntity().getFirst_pinyin();
        if (pinyin != null && !pinyin.isEmpty() && !item.getServiceCityEntity().isHot()
                && !hashMap.containsKey(pinyin.substring(0, 1))) {
            hashMap.put(pinyin.substring(0, 1), helper.getAdapterPosition());
        }
    }


    public int getIndexPosition(String index) {
        if (hashMap.get(index) != null) {
            return hashMap.get(index);
        }
        // Letters with no city, or with only hot cities, give -1.
        return -1;
    }

    @Override
    public void setNewData(List<ServiceCitySection> data) {
        // Rebuilding before super.setNewData lets rows bound from the new data see the new map.
        refreshKey(data);
        super.setNewData(data);
    }

    private void refreshKey(List<ServiceCitySection> data) {
        hashMap = new HashMap<>();
        int position = 0;
        for (ServiceCitySection serviceCitySection : data) {
            try {
                if (!serviceCitySection.isHeader && !serviceCitySection.getServiceCityEntity().isHot()) {
                    String firstPinyin = serviceCitySection.getServiceCityEntity().getFirst_pinyin().substring(0, 1);
                    if (!hashMap.containsKey(firstPinyin)) {
                        hashMap.put(firstPinyin, position);
                    }
                }
            } catch (Exception e) {
                // entries without a usable pinyin get no index key
            }
            // Position counts every entry, headers and skipped ones included, so [header A,
            // Anshan, Anyang, header B, Beijing] maps A to 1 and B to 4.
            position++;
        }
    }

}
