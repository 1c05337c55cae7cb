/*
 * Starts the mod, adds a one-block gold schematic named DanTDM under the key dantdm, and fires
 * serverStarting so the place command gets registered. It then runs that command as a player whose
 * chat messages go into a shared list. The player stands at 5.5, 64, -3.5, and the tests share
 * both the player and the world. One test moves the player aside and puts it back.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** /place, as serverStarting registers it, sent by a player. */
public class CommandPlaceTest {
    @ClassRule
    public static TemporaryFolder dir = new TemporaryFolder();

    private static MinecraftServer server;
    private static ICommand place;
    private static WorldServer overworld;
    private static final List<String> messages = new ArrayList<String>();
    private static EntityPlayerMP player;

    @BeforeClass
    public static void start() throws IOException {
        BelvoNo mod = Fixtures.preInit(dir.getRoot(), Side.SERVER);
        // The key is lower case while the schematic's own name is DanTDM; the messages and
        // completions are expected to use the schematic's name.
        BelvoNo.schematicByName.put("dantdm", new Fixtures.Cells(1, 1, 1).set(0, 0, 0, "minecraft:gold_block", 0).load("DanTDM"));
        overworld = Fixtures.overworld(dir.getRoot());
        server = FMLCommonHandler.instance().getMinecraftServerInstance();
        mod.serverStarting(new FMLServerStartingEvent(server));
        place = server.commands.get("place");
        // Records the text of each message sent to the player, colour codes included, which is why
        // the expected strings start with a TextFormatting value.
        player = new EntityPlayerMP(overworld, "Player") {
            @Override
            public void func_145747_a(ITextComponent component) {
                messages.add(component.func_150260_c());
            }
        };
        // The player's z of -3.5 floors to block -4, not -3, which is why the gold block and the
        // message say -4.
        player.field_70165_t = 5.5;
        player.field_70163_u = 64;
        player.field_70161_v = -3.5;
    }

    @Test
    public void placesTheNamedSchematicAtThePlayer() throws CommandException {
        messages.clear();
        place.func_184881_a(server, player, new String[] {"dantdm"});

        assertSame(Block.func_149684_b("gold_block"), overworld.func_180495_p(new BlockPos(5, 64, -4)).func_177230_c());
        assertEquals(Arrays.asList(TextFormatting.GREEN + "Placed DanTDM (1x1x1) at 5, 64, -4"), messages);
    }

    @Test
    public void answersAnUnknownNameInRed() throws CommandException {
        messages.clear();
        // Moves the player to x 100.5 so that the air check at 100 shows nothing was placed, away
        // from the gold block left at 5 by the other test.
        player.field_70165_t = 100.5;
        place.func_184881_a(server, player, new String[] {"Nobody"});

        assertEquals(Arrays.asList(TextFormatting.RED + "Unknown schematic 'Nobody'. Use tab to complete a name."), messages);
        assertSame(Block.func_149684_b("air"), overworld.func_180495_p(new BlockPos(100, 64, -4)).func_177230_c());
        player.field_70165_t = 5.5;
    }

    @Test(expected = WrongUsageException.class)
    public void refusesAMissingName() throws CommandException {
        // An empty argument array is expected to throw WrongUsageException rather than send a chat
        // message.
        place.func_184881_a(server, player, new String[0]);
    }

    @Test
    public void completesTheFirstArgumentFromTheNames() {
        // "da" completes to "DanTDM" regardless of case. Once a first argument exists, the second
        // position gets an empty list.
        assertEquals(Arrays.asList("DanTDM"), place.func_184883_a(server, player, new String[] {"da"}, null));
        assertEquals(Arrays.asList(), place.func_184883_a(server, player, new String[] {"DanTDM", "da"}, null));
    }
}
