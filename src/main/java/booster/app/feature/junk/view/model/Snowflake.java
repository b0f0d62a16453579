/*
 * Holds one flake's state. Scale, colour and speed are fixed at build time, while x and y stay
 * mutable so the position can be updated in place without building a new flake. Instances come
 * only from Builder, whose unset fields default to 0 except scale, which starts at 1.
 */
package booster.app.feature.junk.view.model;

/**
 * One flake of SnowView: its position, scale, colour (alpha in the top byte) and falling speed in px/s.
 */
public class Snowflake {
    private float x;
    private float y;
    private final float scale;
    private final int color;
    private final int speed;

    /**
     * Every builder field is copied, so changing the builder later does not affect flakes already
     * built.
     */
    private Snowflake(Builder builder) {
        x = builder.x;
        y = builder.y;
        scale = builder.scale;
        color = builder.color;
        speed = builder.speed;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getScale() {
        return scale;
    }

    public int getColor() {
        return color;
    }

    public int getSpeed() {
        return speed;
    }

    public static class Builder {
        private float x;
        private float y;
        /**
         * Scale starts at 1, unlike the other fields, which default to 0.
         */
        private float scale = 1f;
        private int color;
        private int speed;

        public Builder setX(float x) {
            this.x = x;
            return this;
        }

        public Builder setY(float y) {
            this.y = y;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        /**
         * Each call creates a new flake from the builder's current values, so one builder can be
         * reused with changed fields.
         */
        public Snowflake build() {
            return new Snowflake(this);
        }
    }
}
