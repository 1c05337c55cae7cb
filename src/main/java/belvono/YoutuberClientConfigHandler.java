package belvono;

import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Re-reads the config values when they are changed from the mod's config GUI.
 */
public class YoutuberClientConfigHandler
{
    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
    {
        // This event fires for every mod's config GUI, so only this mod id triggers a resync.
        if (BelvoNo.MODID.equals(event.getModID()))
            YoutuberConfig.sync();
    }
}
