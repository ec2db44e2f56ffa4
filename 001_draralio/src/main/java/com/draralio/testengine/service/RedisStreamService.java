package com.draralio.testengine.service;

import java.time.Duration;
import java.util.Map;

import org.redisson.api.RStream;
import org.redisson.api.StreamMessageId;
import org.redisson.api.stream.StreamAddArgs;
import org.redisson.api.stream.StreamReadArgs;
import org.redisson.client.codec.ByteArrayCodec;
import org.redisson.client.codec.StringCodec;
import org.redisson.codec.CompositeCodec;
import org.springframework.stereotype.Service;

/**
 * Redis streams of the cloud debugger: events go out as binary field values, control commands
 * come in as string fields.
 */
@Service
public class RedisStreamService {

    /** Appends one entry; the stream is trimmed to about maxLen entries. */
    public StreamMessageId add(String streamKey, String field, byte[] value, int maxLen) {
        RStream<String, byte[]> stream = RedisService.client().getStream(streamKey,
                new CompositeCodec(StringCodec.INSTANCE, ByteArrayCodec.INSTANCE));
        return stream.add(StreamAddArgs.entry(field, value).trimNonStrict().maxLen(maxLen).noLimit());
    }

    /** Entries after lastId, at most count of them, waiting up to block for the first. */
    public Map<StreamMessageId, Map<String, String>> read(String streamKey, StreamMessageId lastId, int count,
                                                          Duration block) {
        return stringStream(streamKey).read(StreamReadArgs.greaterThan(lastId).count(count).timeout(block));
    }

    /** Id of the newest entry, so reading starts after it; ALL when the stream does not exist yet. */
    public StreamMessageId lastIdOrAll(String streamKey) {
        RStream<String, String> stream = stringStream(streamKey);
        return stream.isExists() ? stream.getInfo().getLastGeneratedId() : StreamMessageId.ALL;
    }

    public void expire(String streamKey, Duration ttl) {
        stringStream(streamKey).expire(ttl);
    }

    public void delete(String streamKey) {
        stringStream(streamKey).delete();
    }

    private RStream<String, String> stringStream(String streamKey) {
        return RedisService.client().getStream(streamKey, StringCodec.INSTANCE);
    }
}
