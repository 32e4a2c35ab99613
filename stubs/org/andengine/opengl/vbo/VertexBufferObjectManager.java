// Stand-in for AndEngine's VertexBufferObjectManager: an empty token passed to constructors; leaves out buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
