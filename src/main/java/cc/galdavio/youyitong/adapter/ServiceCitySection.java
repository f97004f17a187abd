/*
 * Wraps either a section header title or a ServiceCityEntity row for BaseSectionQuickAdapter,
 * keeping the entity in its own field for getServiceCityEntity.
 */
package cc.galdavio.youyitong.adapter;

import cc.galdavio.youyitong.model.ServiceCityEntity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ServiceCitySection extends SectionEntity<ServiceCityEntity> {
    private ServiceCityEntity serviceCityEntity;
    private boolean isMore;

    /**
     * Header sections leave serviceCityEntity null, which is why refreshKey checks isHeader before
     * reading it.
     */
    public ServiceCitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ServiceCitySection(ServiceCityEntity serviceCityEntity) {
        super(serviceCityEntity);
        this.serviceCityEntity = serviceCityEntity;
    }

    public ServiceCityEntity getServiceCityEntity() {
        return serviceCityEntity;
    }

    public void setServiceCityEntity(ServiceCityEntity serviceCityEntity) {
        this.serviceCityEntity = serviceCityEntity;
    }
}
