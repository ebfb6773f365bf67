/* Stand-in for Minecraft (the host): the buffer a model is drawn into. */
package net.minecraft.client.renderer;

public class VertexBuffer
{
}
