// Stand-in for AndEngine's background type: a marker; backgrounds are not drawn.
package org.andengine.entity.scene.background;

public interface IBackground {
}
