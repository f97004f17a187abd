/*
 * Wraps a list of SceneSignInEntity records on top of BaseResult.
 */
package cc.galdavio.youyitong.api.result;

import cc.galdavio.youyitong.api.result.entity.SceneSignInEntity;

import java.util.ArrayList;

public class SceneSignInListResult extends BaseResult {
    public ArrayList<SceneSignInEntity> list;
}
