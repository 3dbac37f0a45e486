/*
 * Lists experience levels from lowest to highest. LEVELS holds them in ordinal order, so
 * App.getCurrentLevel can index it directly by a count of days.
 */
package com.quatevo.integritybytes.mobile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ExperienceLevel
{
    BEGINNER,
    BEGINNER_PLUS,
    INTERMEDIATE,
    INTERMEDIATE_PLUS,
    EXPERT,
    WIZARD;

    public static List<ExperienceLevel> LEVELS = Collections.unmodifiableList(Arrays.asList(ExperienceLevel.values()));
}
