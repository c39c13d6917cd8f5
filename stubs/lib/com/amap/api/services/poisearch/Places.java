// Small stand-in for the AMap SDK (com.amap.api) in this project, not the library itself.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fixed list of places PoiSearch searches.
 */
final class Places {

    /**
     * Unlike AMap's online search, searches here can only ever find these twelve places.
     */
    static final List<PoiItem> ALL = Collections.unmodifiableList(Arrays.asList(
            place("天安门广场", "东长安街", "北京市", "北京市", "东城区", 39.903740, 116.397827),
            place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", 31.240213, 121.490539),
            place("广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", 23.106530, 113.324520),
            place("深圳市民中心", "福中三路", "广东省", "深圳市", "福田区", 22.543096, 114.057865),
            place("西湖风景名胜区", "龙井路1号", "浙江省", "杭州市", "西湖区", 30.242550, 120.148920),
            place("春熙路步行街", "春熙路", "四川省", "成都市", "锦江区", 30.657020, 104.081060),
            place("解放碑步行街", "民权路", "重庆市", "重庆市", "渝中区", 29.557160, 106.577060),
            place("夫子庙", "贡院街152号", "江苏省", "南京市", "秦淮区", 32.020540, 118.788350),
            place("大雁塔", "雁塔路", "陕西省", "西安市", "雁塔区", 34.219070, 108.964170),
            place("黄鹤楼", "蛇山西山坡特1号", "湖北省", "武汉市", "武昌区", 30.544520, 114.302350),
            place("五一广场", "五一大道", "湖南省", "长沙市", "芙蓉区", 28.196200, 112.977040),
            place("中山路步行街", "中山路", "福建省", "厦门市", "思明区", 24.456700, 118.080300)
    ));

    private Places() {
    }

    private static PoiItem place(String title, String snippet, String province, String city, String district,
                                 double latitude, double longitude) {
        return new PoiItem(title, snippet, province, city, district, new LatLonPoint(latitude, longitude));
    }
}
