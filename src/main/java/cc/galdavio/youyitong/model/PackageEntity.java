/*
 * Wraps an OrderlistBean as a row of the adapter library's sectioned list, either a header
 * carrying headerName or a normal item.
 */
package cc.galdavio.youyitong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PackageEntity extends SectionEntity<OrderlistBean> {

	public PackageEntity(boolean isHeader, String headerName) {
		super(isHeader, headerName);
	}

	public PackageEntity(OrderlistBean packageOrderEntity) {
		super(packageOrderEntity);
	}
}
