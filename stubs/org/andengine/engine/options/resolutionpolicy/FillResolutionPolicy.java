// Stand-in for AndEngine's FillResolutionPolicy: a marker; the view fills its parent anyway.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
