// Stand-in for AndEngine's resolution policy type: a marker; leaves out measuring (the view always fills its parent).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
