/* Stand-in for FML (the host): a lifecycle event. */
package net.minecraftforge.fml.common.event;

public class FMLEvent
{
}
