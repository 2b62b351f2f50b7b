/*
 * Builds badge lists for display, each entry holding an icon, a title and a show flag.
 * getPracticeBadge returns ten practice badges in order for a non-empty sector code. A code
 * containing "M", such as "M3", marks that many of the leading badges as shown. getMasterBadge
 * returns fifteen badges in five groups of three, one group per counter: praise, comment, diary,
 * attend and fans. Within each group, badges are marked as shown from this object's counters.
 */
package com.galdedex.pianoscene.domain;

import android.text.TextUtils;

import com.galdedex.pianoscene.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description :徽章的数据.
 */

public class BadgeModel implements Serializable {
    //点赞数量
    private int praise;
    //评论数量
    private int comment;
    //动态数量
    private int diary;
    //关注数量
    private int attend;
    //粉丝数量
    private int fans;
    //集市数量
    private int market;
    //课程练习数量
    private int teach;

    /**
     * 获取练习徽章
     */
    public List<MyBadgeModel> getPracticeBadge(String sector) {
        List<MyBadgeModel> list = new ArrayList<>();
        // A null or empty sector gives an empty list, not ten hidden badges.
        if (!TextUtils.isEmpty(sector)) {
            MyBadgeModel badge1 = new MyBadgeModel();
            badge1.setIcon(R.mipmap.icon_rank_cxzl);
            badge1.setTitle("练习半小时获得");
            MyBadgeModel badge2 = new MyBadgeModel();
            badge2.setIcon(R.mipmap.icon_rank_yyys);
            badge2.setTitle("练习1小时获得");
            MyBadgeModel badge3 = new MyBadgeModel();
            badge3.setIcon(R.mipmap.icon_rank_xyar);
            badge3.setTitle("练习1.5小时获得");
            MyBadgeModel badge4 = new MyBadgeModel();
            badge4.setIcon(R.mipmap.icon_rank_jrjj);
            badge4.setTitle("练习2小时获得");
            MyBadgeModel badge5 = new MyBadgeModel();
            badge5.setIcon(R.mipmap.icon_rank_lzqz);
            badge5.setTitle("练习3小时获得");
            MyBadgeModel badge6 = new MyBadgeModel();
            badge6.setIcon(R.mipmap.icon_rank_abss);
            badge6.setTitle("练习4小时获得");
            MyBadgeModel badge7 = new MyBadgeModel();
            badge7.setIcon(R.mipmap.icon_rank_rcrz);
            badge7.setTitle("练习5小时获得");
            MyBadgeModel badge8 = new MyBadgeModel();
            badge8.setIcon(R.mipmap.icon_rank_dxys);
            badge8.setTitle("练习6小时获得");
            MyBadgeModel badge9 = new MyBadgeModel();
            badge9.setIcon(R.mipmap.icon_rank_lhcq);
            badge9.setTitle("练习7小时获得");
            MyBadgeModel badge10 = new MyBadgeModel();
            badge10.setIcon(R.mipmap.icon_rank_hszr);
            badge10.setTitle("练习8小时获得");
            list.add(badge1);
            list.add(badge2);
            list.add(badge3);
            list.add(badge4);
            list.add(badge5);
            list.add(badge6);
            list.add(badge7);
            list.add(badge8);
            list.add(badge9);
            list.add(badge10);
            int len = sector.length();
            // Everything after the first character is parsed as the level. "M3" gives 3, and the
            // first three badges are shown. A level of zero or below shows none. A code such as
            // "3M" also contains "M", but its remainder is not a number, so parseInt throws
            // NumberFormatException.
            if (len > 1 && sector.contains("M")) {
                int level = Integer.parseInt(sector.substring(1));
                // The cap keeps list.get(i) within the ten entries.
                if (level > 10) {
                    //最多显示10个
                    level = 10;
                }
                for (int i = 0; i < level; i++) {
                    MyBadgeModel myBadgeModel = list.get(i);
                    myBadgeModel.setShow(true);
                }
            }
        }

        return list;
    }

    /**
     * 获取到大师徽章
     */
    public List<MyBadgeModel> getMasterBadge() {
        List<MyBadgeModel> list = new ArrayList<>();
        MyBadgeModel badge1 = new MyBadgeModel();
        badge1.setIcon(R.mipmap.icon_rank_zbjk);
        badge1.setTitle("点赞100次获得");
        MyBadgeModel badge2 = new MyBadgeModel();
        badge2.setIcon(R.mipmap.icon_rank_wzbh);
        badge2.setTitle("点赞300次获得");
        MyBadgeModel badge3 = new MyBadgeModel();
        badge3.setIcon(R.mipmap.icon_rank_zwbs);
        badge3.setTitle("点赞800次获得");
        MyBadgeModel badge4 = new MyBadgeModel();
        badge4.setIcon(R.mipmap.icon_rank_ldye);
        badge4.setTitle("评论50条获得");
        MyBadgeModel badge5 = new MyBadgeModel();
        badge5.setIcon(R.mipmap.icon_rank_syjs);
        badge5.setTitle("评论100条获得");
        MyBadgeModel badge6 = new MyBadgeModel();
        badge6.setIcon(R.mipmap.icon_rank_jyly);
        badge6.setTitle("评论300条获得");
        MyBadgeModel badge7 = new MyBadgeModel();
        badge7.setIcon(R.mipmap.icon_rank_dcdy);
        badge7.setTitle("发布50条动态获得");
        MyBadgeModel badge8 = new MyBadgeModel();
        badge8.setIcon(R.mipmap.icon_rank_chhy);
        badge8.setTitle("发布100条动态获得");
        MyBadgeModel badge9 = new MyBadgeModel();
        badge9.setIcon(R.mipmap.icon_rank_clbc);
        badge9.setTitle("发布300条动态获得");
        MyBadgeModel badge10 = new MyBadgeModel();
        badge10.setIcon(R.mipmap.icon_rank_gjpy);
        badge10.setTitle("关注30个好友获得");
        MyBadgeModel badge11 = new MyBadgeModel();
        badge11.setIcon(R.mipmap.icon_rank_txyj);
        badge11.setTitle("关注100个好友获得");
        MyBadgeModel badge12 = new MyBadgeModel();
        badge12.setIcon(R.mipmap.icon_rank_gpmz);
        badge12.setTitle("关注300个好友获得");
        MyBadgeModel badge13 = new MyBadgeModel();
        badge13.setIcon(R.mipmap.icon_rank_xmx);
        badge13.setTitle("粉丝达100个获得");
        MyBadgeModel badge14 = new MyBadgeModel();
        badge14.setIcon(R.mipmap.icon_rank_dmx);
        badge14.setTitle("粉丝达300个获得");
        MyBadgeModel badge15 = new MyBadgeModel();
        badge15.setIcon(R.mipmap.icon_rank_jx);
        badge15.setTitle("粉丝达500个获得");
        MyBadgeModel badge16 = new MyBadgeModel();
        badge16.setIcon(R.mipmap.icon_rank_gymx);
        badge16.setTitle("集市发布5单获得");
        MyBadgeModel badge17 = new MyBadgeModel();
        badge17.setIcon(R.mipmap.icon_rank_qxkl);
        badge17.setTitle("集市发布10单获得");
        MyBadgeModel badge18 = new MyBadgeModel();
        badge18.setIcon(R.mipmap.icon_rank_fqws);
        badge18.setTitle("集市发布20单获得");
        MyBadgeModel badge19 = new MyBadgeModel();
        badge19.setIcon(R.mipmap.icon_rank_ycsj);
        badge19.setTitle("集市接20单获得");
        MyBadgeModel badge20 = new MyBadgeModel();
        badge20.setIcon(R.mipmap.icon_rank_wrsb);
        badge20.setTitle("集市发布30单获得");
        MyBadgeModel badge21 = new MyBadgeModel();
        badge21.setIcon(R.mipmap.icon_rank_tltx);
        badge21.setTitle("集市发布100单获得");
        list.add(badge1);
        list.add(badge2);
        list.add(badge3);
        list.add(badge4);
        list.add(badge5);
        list.add(badge6);
        list.add(badge7);
        list.add(badge8);
        list.add(badge9);
        list.add(badge10);
        list.add(badge11);
        list.add(badge12);
        list.add(badge13);
        list.add(badge14);
        list.add(badge15);
        // Five groups of three cover indexes 0 to 14, which are exactly the fifteen entries added
        // above. hit copies references only, so setShow changes the same objects that are returned
        // in list.
        for (int i = 0; i < 5; i++) {
            List<MyBadgeModel> hit = new ArrayList<>();
            List<MyBadgeModel> models = list.subList(i * 3, (i + 1) * 3);
            hit.addAll(models);
            for (int j = 0; j < hit.size(); j++) {
                //当前分组对应的数量
                int nums = 0;
                // The group index selects which counter drives the badges of this group.
                if (i == 0) {
                    //点赞数量
                    nums = praise;
                } else if (i == 1) {
                    //评论数量
                    nums = comment;
                } else if (i == 2) {
                    //动态数量
                    nums = diary;
                } else if (i == 3) {
                    //关注数量
                    nums = attend;
                } else if (i == 4) {
                    //粉丝数量
                    nums = fans;
                } else if (i == 5) {
                    //集市数量
                    nums = market;
                } else if (i == 6) {
                    //课程练习数量
                    nums = teach;
                }
                // The count is capped at 3 and compared with each badge's position in its group.
                // For example, praise 2 marks the first and second praise badges as shown and the
                // third as hidden; praise 0 shows none, and any value of 3 or more shows all
                // three.
                if (nums > 3) {
                    //最多显示3个
                    nums = 3;
                }
                hit.get(j).setShow(nums >= (j + 1));
            }
        }
        return list;
    }

}
