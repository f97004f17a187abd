/*
 * Wraps a list of MemberCardPackageEntity records; the field stays null until assigned.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.MemberCardPackageEntity;

import java.util.ArrayList;

public class MemberCardPackageListResult extends BaseResult {
    public ArrayList<MemberCardPackageEntity> list;
}
