// Replacement written for this project for the TakePhoto library (com.jph.takephoto):
// limits for compressing picked pictures: at most maxWidth x maxHeight pixels and maxSize kilobytes
// (0 means no limit). The gear is accepted and kept; the limits alone decide the result.
package com.jph.takephoto.model;

import java.io.Serializable;

public class LubanOptions implements Serializable {
    private int gear;
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private LubanOptions() {
    }

    public int getGear() {
        return gear;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setGear(int gear) {
            options.gear = gear;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
