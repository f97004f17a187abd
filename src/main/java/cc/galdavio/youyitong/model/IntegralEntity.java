/*
 * Sectioned-list row that is either a header with a title or an item holding one IntegralContent,
 * depending on which constructor is called.
 */
package cc.galdavio.youyitong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class IntegralEntity extends SectionEntity<IntegralContent> {
    /**
     * @param isHeader 是否是Header
     * @param header   Header名称
     */
    public IntegralEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public IntegralEntity(IntegralContent content) {
        super(content);
    }

}
