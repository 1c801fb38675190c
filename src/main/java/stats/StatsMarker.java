/*
 * Declares a package-private marker interface annotated with CheckReturnValue and
 * ErrorProneAnnotation.
 */
package stats;

import analysis.ErrorProneAnnotation;

import com.google.errorprone.annotations.CheckReturnValue;

@CheckReturnValue
@ErrorProneAnnotation
interface StatsMarker {}
