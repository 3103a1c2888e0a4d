/*
 * Builds a fixed list of eleven music tags on the first call and returns the same cached list
 * afterwards. Each tag has a name, an image name and a display caption. For some tags the caption
 * adds a subtitle after a full-width bar.
 */
package com.prinelia.hogaku.util;

import com.prinelia.hogaku.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagRepository {

    private static List<Tag> tags;

    /**
     * Built on first use and never rebuilt. The list itself is returned, so a change made by one
     * caller is seen by every later caller.
     */
    public static List<Tag> getTags() {
        if (tags == null) {
            tags = new ArrayList<>();

            Tag tag1 = new Tag();
            tag1.setName("动漫");
            // The image name is a bare name such as tag_anime, not a path.
            tag1.setImgName("tag_anime");
            tag1.setCname("动漫｜黄金童年");
            tags.add(tag1);

            Tag tag2 = new Tag();
            tag2.setName("日剧");
            tag2.setImgName("tag_drama");
            tag2.setCname("日剧｜人生如戏");
            tags.add(tag2);

            Tag tag3 = new Tag();
            tag3.setName("米津玄师");
            tag3.setImgName("tag_hachi");
            tag3.setCname("米津玄师");
            tags.add(tag3);

            Tag tag4 = new Tag();
            tag4.setName("Aimer");
            tag4.setImgName("tag_aimer");
            tag4.setCname("Aimer");
            tags.add(tag4);

            Tag tag5 = new Tag();
            tag5.setName("摇滚");
            tag5.setImgName("tag_rock");
            tag5.setCname("摇滚｜摇头晃脑");
            tags.add(tag5);

            Tag tag6 = new Tag();
            tag6.setName("中翻日");
            tag6.setImgName("tag_c2j");
            tag6.setCname("中翻日");
            tags.add(tag6);

            Tag tag7 = new Tag();
            tag7.setName("乐队");
            tag7.setImgName("tag_band");
            tag7.setCname("乐队");
            tags.add(tag7);

            Tag tag8 = new Tag();
            tag8.setName("独立");
            tag8.setImgName("tag_indie");
            tag8.setCname("独立");
            tags.add(tag8);

            Tag tag9 = new Tag();
            tag9.setName("温柔");
            tag9.setImgName("tag_melting");
            tag9.setCname("温柔");
            tags.add(tag9);

            Tag tag10 = new Tag();
            tag10.setName("丧气");
            tag10.setImgName("tag_dejected");
            tag10.setCname("丧气｜你真搞笑");
            tags.add(tag10);

            Tag tag11 = new Tag();
            tag11.setName("老歌");
            tag11.setImgName("tag_oldie");
            tag11.setCname("老歌");
            tags.add(tag11);
        }
        // Every call after the first skips the block above and returns this same instance.
        return tags;
    }
}
