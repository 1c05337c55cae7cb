/*
 * Builds the mod's in-game config screen from the top-level categories of YoutuberConfig.config,
 * titled with BelvoNo.NAME.
 */
package belvono;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;

public class YoutuberConfigGui extends GuiConfig
{
    public YoutuberConfigGui(GuiScreen parent)
    {
        super(parent, getConfigElements(), BelvoNo.MODID, false, false, BelvoNo.NAME);
    }

    private static List<IConfigElement> getConfigElements()
    {
        List<IConfigElement> list = new ArrayList<IConfigElement>();
        // If init has not run yet, the screen opens with no entries.
        if (YoutuberConfig.config == null)
            return list;
        for (Object name : YoutuberConfig.config.getCategoryNames())
        {
            ConfigCategory category = YoutuberConfig.config.getCategory(name.toString());
            // Child categories such as lootcontrol.common are skipped here so each appears once,
            // under its parent; categories marked hidden from the GUI are left out.
            if (category != null && !category.isChild() && category.showInGui())
                list.add(new ConfigElement(category));
        }
        return list;
    }
}
