/* Stand-in for Minecraft (the host): the texture atlas. */
package net.minecraft.client.renderer.texture;

public class TextureMap
{
}
