/*
 * Each helper call runs a JSON envelope through Retrofit's Gson converter for the exact generic
 * type given. The island, channel-list and gadget-page data are then handed to
 * IslandWholeResultEntity, whose lookup maps by channel, group and plugin id are checked. The JSON
 * shape of each call must match the TypeToken passed with it.
 */
package com.seldetia.app.data.entity.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.converter.gson.GsonConverterFactory;

/** The island page load: three envelopes parsed by the network layer's Gson converter, then combined as IslandLogic.combineIslandWhole does. */
public class IslandWholeResultEntityTest {

    /**
     * Builds a converter from a default Gson for the full generic type and feeds the JSON through
     * a ResponseBody. The unchecked cast holds because the converter was requested for that same
     * type.
     */
    @SuppressWarnings("unchecked")
    private static <T> ApiResponse<T> parse(String json, TypeToken<ApiResponse<T>> type) throws Exception {
        Type t = type.getType();
        return (ApiResponse<T>) GsonConverterFactory.create(new GsonBuilder().create())
                .responseBodyConverter(t, new Annotation[0], null)
                .convert(ResponseBody.create(json, MediaType.get("application/json")));
    }

    @Test
    public void islandChannelsGroupsAndGadgetsComeTogether() throws Exception {
        // The anonymous TypeToken subclasses keep the generic arguments at runtime, so data is
        // parsed into the entity classes rather than plain maps.
        ApiResponse<IslandResultEntity> island = parse("{\"status\":0,\"message\":\"\",\"data\":"
                + "{\"island\":{\"id\":42,\"title\":\"Isle\"},\"isMember\":true,\"permission\":\"440\"}}",
                new TypeToken<ApiResponse<IslandResultEntity>>() {});
        ApiResponse<IsChannelListResultEntity> channels = parse("{\"status\":0,\"message\":\"\",\"data\":{\"list\":["
                + "{\"channel\":{\"id\":7,\"islandId\":42,\"groupId\":3,\"title\":\"general\",\"allow\":\"440\"}},"
                + "{\"channel\":{\"id\":8,\"islandId\":42,\"groupId\":3,\"title\":\"voice\"}}],"
                + "\"groupList\":[{\"id\":3,\"islandId\":42,\"title\":\"Chat\",\"auditTitle\":\"Chat (review)\"}]}}",
                new TypeToken<ApiResponse<IsChannelListResultEntity>>() {});
        ApiResponse<CommonListResultEntity<IslandGadgetEntity>> gadgets = parse("{\"status\":0,\"message\":\"\",\"data\":"
                + "{\"list\":[{\"gadgetId\":5}],\"hasMore\":false,\"pageToken\":\"p2\"}}",
                new TypeToken<ApiResponse<CommonListResultEntity<IslandGadgetEntity>>>() {});

        assertEquals(Integer.valueOf(0), island.getStatus());
        assertTrue(gadgets.getData().hasMore());
        // Only the gadget list goes into the whole; the page's hasMore and pageToken stay behind.
        IslandWholeResultEntity whole = new IslandWholeResultEntity(island.getData(), channels.getData(), gadgets.getData().list);

        assertEquals(42, whole.island.id);
        assertTrue(whole.isMember);
        Map<Long, IslandChannelEntity> channelMap = whole.getChannelMap();
        assertEquals(2, channelMap.size());
        assertEquals("general", channelMap.get(7L).title);
        // The allow string "440" is read as hexadecimal, giving 0x440 (1088). Channel 8 has no
        // allow at all and yields 0.
        assertEquals(Long.valueOf(0x440), channelMap.get(7L).getParsedAllow());
        assertEquals(Long.valueOf(0), channelMap.get(8L).getParsedAllow());
        // Group 3 has a non-empty auditTitle, so getTitle returns it instead of "Chat".
        assertEquals("Chat (review)", whole.getGroupMap().get(3L).getTitle());
        // Gadget 5 must appear under key 5 in the plugin map.
        assertTrue(whole.getPluginMap().containsKey(5L));
    }
}
