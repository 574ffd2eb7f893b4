package net.steamcrafted.loadtoast;

/**
 * Stand-in for the LoadToast library, which no registry here serves. IMPSActivity only declares a
 * field of this type, so the class holds nothing.
 */
public class LoadToast {
}
