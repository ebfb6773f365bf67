/* Stand-in for FML (the host): the controller handed to a mod container's bus. */
package net.minecraftforge.fml.common;

public class LoadController
{
}
