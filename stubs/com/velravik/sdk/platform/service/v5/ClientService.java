// Stand-in for the camera platform SDK's ClientService (v5): the platform's list of regions with their phone codes,
// named in the asked language; the region of the phone's locale is the default one. No flag pictures are served:
// each region's flag address is empty.
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class ClientService {
    private static final ClientService INSTANCE = new ClientService();
    /** region code, phone code, English name, Chinese name */
    private static final String[][] REGIONS = {
            {"CN", "86", "China", "中国"},
            {"HK", "852", "Hong Kong", "中国香港"},
            {"TW", "886", "Taiwan", "中国台湾"},
            {"US", "1", "United States", "美国"},
            {"GB", "44", "United Kingdom", "英国"},
            {"DE", "49", "Germany", "德国"},
            {"FR", "33", "France", "法国"},
            {"JP", "81", "Japan", "日本"},
            {"IN", "91", "India", "印度"},
    };

    public static ClientService getService() {
        return INSTANCE;
    }

    public Observable<GetRegionCodesResult> getRegionCodes(int requestId, final Language language) {
        return Observable.fromCallable(() -> {
            String country = Locale.getDefault().getCountry();
            boolean known = false;
            for (String[] region : REGIONS) {
                known |= region[0].equals(country);
            }
            List<CountryCode> codes = new ArrayList<>();
            for (String[] region : REGIONS) {
                CountryCode code = new CountryCode();
                code.setRegionCode(region[0]);
                code.setPhoneCode(region[1]);
                code.setFlagUrl("");
                code.setRegionName(language == Language.CHINESE ? region[3] : region[2]);
                code.setDefault(known ? region[0].equals(country) : codes.isEmpty());
                codes.add(code);
            }
            GetRegionCodesResult result = new GetRegionCodesResult();
            result.setCountryCodes(codes);
            return result;
        });
    }
}
