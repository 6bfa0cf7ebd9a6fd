/*
 * Holds an immutable set of text colors, line colors and line thicknesses for the tab indicator,
 * built through Builder. The builder keeps mutable values, checks both heights as they are set,
 * and build copies all six values into final fields; any value never set stays 0. equals and
 * hashCode cover all six fields, which lets the indicator skip repainting when it is given an
 * equal config.
 */
package com.os.bdauction.widget.viewpagerindicator;

public class Config {

    /**
     * These fields are package-private so ViewPagerIndicator can read them directly.
     */
    final int highlightTextColor;
    final int normalTextColor;
    final int indicatorHeight;
    final int indicatorColor;
    final int dividerHeight;
    final int dividerColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Config config = (Config) o;

        if (highlightTextColor != config.highlightTextColor) return false;
        if (normalTextColor != config.normalTextColor) return false;
        if (indicatorHeight != config.indicatorHeight) return false;
        if (indicatorColor != config.indicatorColor) return false;
        if (dividerHeight != config.dividerHeight) return false;
        return dividerColor == config.dividerColor;

    }

    @Override
    public int hashCode() {
        // Combines the six fields with the usual factor of 31. Any int overflow just wraps, so
        // equal configs still get equal hashes.
        int result = highlightTextColor;
        result = 31 * result + normalTextColor;
        result = 31 * result + indicatorHeight;
        result = 31 * result + indicatorColor;
        result = 31 * result + dividerHeight;
        result = 31 * result + dividerColor;
        return result;
    }

    /**
     * Copies values out of the builder, so later builder calls do not change a Config that has
     * already been built.
     */
    private Config(Builder builder) {
        highlightTextColor = builder.highlightTextColor;
        normalTextColor = builder.normalTextColor;
        indicatorHeight = builder.indicatorHeight;
        indicatorColor = builder.indicatorColor;
        dividerHeight = builder.dividerHeight;
        dividerColor = builder.dividerColor;
    }

    private static int checkPositive(int val) {
        // Only negative values are rejected. For example, 0 passes and -1 throws.
        if (val < 0) {
            throw new IllegalArgumentException("must >= 0");
        }

        return val;
    }


    /**
     * A builder can be reused; each build call takes a snapshot of its current values.
     */
    public static final class Builder {
        private int highlightTextColor;
        private int normalTextColor;
        private int indicatorHeight;
        private int indicatorColor;
        private int dividerHeight;
        private int dividerColor;

        public Builder() {
        }

        public Builder highlightTextColor(int val) {
            highlightTextColor = val;
            return this;
        }

        public Builder normalTextColor(int val) {
            normalTextColor = val;
            return this;
        }

        public Builder indicatorHeight(int val) {
            // Checking at set time makes the exception point at the bad setter call rather than at
            // build.
            indicatorHeight = checkPositive(val);
            return this;
        }

        public Builder indicatorColor(int val) {
            indicatorColor = val;
            return this;
        }

        public Builder dividerHeight(int val) {
            dividerHeight = checkPositive(val);
            return this;
        }

        public Builder dividerColor(int val) {
            dividerColor = val;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
