package cc.galdavio.baseyyb.result;

import cc.galdavio.youyitong.module.basemodel.WrapperResult;

/**
 * Envelope whose data is one object. It is a WrapperResult, so HttpResultFunc&lt;WrapperResult&lt;T&gt;&gt;
 * also takes it.
 */
public class BaseObjectResult<T> extends WrapperResult<T> {
}
