// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// turns on compression of picked pictures with the given limits; each picture then also carries the path of
// a compressed copy. With reserveRaw off, a picture file this library made itself is deleted once compressed.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {
    private final LubanOptions lubanOptions;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public void enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }
}
