// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// asked by TakePhotoInvocationHandler before each TakePhoto call whether it may go ahead now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
