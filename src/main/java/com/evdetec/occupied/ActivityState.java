package com.evdetec.occupied;

/** A player's reported state: what they're doing, and whether they've gone idle. */
public record ActivityState(Activity activity, boolean idle) {

    public static final ActivityState CLEAR = new ActivityState(Activity.NONE, false);

    /** True when there is nothing worth showing. */
    public boolean isBlank() {
        // Idle with NONE is not blank: it still shows as away.
        return activity == Activity.NONE && !idle;
    }
}
