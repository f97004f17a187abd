/*
 * Wraps a list of SceneTaskItemEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.SceneTaskItemEntity;

import java.util.ArrayList;

/**
 * 现场活动子类
 */
public class SceneTaskResult extends BaseResult {

    public ArrayList<SceneTaskItemEntity> list;
}
