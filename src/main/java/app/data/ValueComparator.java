/*
 * Orders AppInfo objects by appName, using Kotlin's compareValues, which sorts a null name before
 * any non-null name.
 */
package app.data;

import app.model.AppInfo;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Both arguments are cast to AppInfo, so anything else throws ClassCastException.
        return ComparisonsKt.compareValues(((AppInfo) t).appName, ((AppInfo) t2).appName);
    }
}
