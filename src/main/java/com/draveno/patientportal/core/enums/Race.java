/*
 * Defines a fixed catalogue of race entries, each carrying an HL7 table code, a CDC code and a
 * display text, plus static helpers that convert between these entries and strings or
 * checkbox-style boolean arrays. Lookups walk values() in declaration order and compare the input,
 * ignoring case, against a constant's name, display text, HL7 code and CDC code. They return the
 * first hit, or a default the caller supplies. The boolean-array helpers pair array index i with
 * the i-th declared constant. getValues and getValuesArray emit display texts in that same order,
 * so these arrays line up only while the constant order stays unchanged.
 */
package com.draveno.patientportal.core.enums;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The enum Race.
 */
public enum Race {
    /**
     * The nine top-level entries, ending with OTHER_RACE, are the only ones whose first argument
     * is non-empty, and each passes the same string as HL7 table code and CDC code, so getCode and
     * getCdcData agree for them. UNSPECIFIED is declared first and has ordinal 0, so it sits at
     * index 0 of every boolean array that getList and getFormattedString(boolean[]) read. Its
     * codes are not numeric, yet getRace("uns") still returns it through a case-insensitive match
     * on the HL7 code.
     */
    UNSPECIFIED("UNS", "UNS", "Unspecified"), DECLINED_TO_SPECIFY("DTS", "DTS", "Declined to Specify"),
    /**
     * WHITE is ordinal 3, after UNSPECIFIED, DECLINED_TO_SPECIFY and PROHIBITED_BY_STATE_LAW. So
     * selectedItems[3] == true adds WHITE in getList, and getRace("2106-3") returns WHITE on the
     * HL7 code comparison.
     */
    PROHIBITED_BY_STATE_LAW("PBSL", "PBSL", "Prohibited by State Law"), WHITE("2106-3", "2106-3", "White"),
    /**
     * ASIAN is ordinal 5, one after AMERICAN_INDIAN_OR_ALASKA_NATIVE at 4. A flag array with true
     * only at 3 and 5 therefore becomes [WHITE, ASIAN] in getList and "White, Asian" in
     * getFormattedString(boolean[]).
     */
    AMERICAN_INDIAN_OR_ALASKA_NATIVE("1002-5", "1002-5", "American Indian or Alaska Native"), ASIAN("2028-9",
            "2028-9", "Asian"),
    /**
     * Matching in getRace is whole-string equality, not prefix or substring. "Black or African
     * American" resolves to this entry, while "Black" and "African American" resolve to the
     * separate BLACK and AFRICAN_AMERICAN constants declared further down.
     */
    BLACK_OR_AFRICAN_AMERICAN("2054-5", "2054-5", "Black or African American"), NATIVE_HAWAIIAN_OR_OTHER_PACIFIC_ISLANDER(
            "2076-8", "2076-8", "Native Hawaiian or Other Pacific Islander"), OTHER_RACE("2131-1", "2131-1", "Other Race"),
    /**
     * From here to the end of the list, each entry passes an empty HL7 table code and only a CDC
     * code, so getCode and getHl7TableData return an empty string for them while getCdcData
     * returns the code. getRace still reaches these entries by constant name, display text or CDC
     * code. For example, "abenaki" matches ABENAKI's name and "1006-6" matches its CDC code.
     */
    ABENAKI("", "1006-6", "Abenaki"),
    ABSENTEE_SHAWNEE("", "1579-2", "Absentee Shawnee"),
    ACOMA("", "1490-2", "Acoma"),
    AFGHANISTANI("", "2126-1", "Afghanistani"),
    AFRICAN("", "2060-2", "African"),
    /**
     * "African American" resolves here and not to BLACK_OR_AFRICAN_AMERICAN, because getRace needs
     * the entire input to equal one of a constant's strings.
     */
    AFRICAN_AMERICAN("", "2058-6", "African American"),
    AGDAAGUX("", "1994-3", "Agdaagux"),
    AGUA_CALIENTE("", "1212-0", "Agua Caliente"),
    AGUA_CALIENTE_CAHUILLA("", "1045-4", "Agua Caliente Cahuilla"),
    AHTNA("", "1740-0", "Ahtna"),
    AK_CHIN("", "1654-3", "Ak-Chin"),
    AKHIOK("", "1993-5", "Akhiok"),
    AKIACHAK("", "1897-8", "Akiachak"),
    AKIAK("", "1898-6", "Akiak"),
    AKUTAN("", "2007-3", "Akutan"),
    ALABAMA_COUSHATTA("", "1187-4", "Alabama Coushatta"),
    ALABAMA_CREEK("", "1194-0", "Alabama Creek"),
    ALABAMA_QUASSARTE("", "1195-7", "Alabama Quassarte"),
    ALAKANUK("", "1899-4", "Alakanuk"),
    ALAMO_NAVAJO("", "1383-9", "Alamo Navajo"),
    ALANVIK("", "1744-2", "Alanvik"),
    ALASKA_INDIAN("", "1737-6", "Alaska Indian"),
    ALASKA_NATIVE("", "1735-0", "Alaska Native"),
    ALASKAN_ATHABASCAN("", "1739-2", "Alaskan Athabascan"),
    ALATNA("", "1741-8", "Alatna"),
    ALEKNAGIK("", "1900-0", "Aleknagik"),
    ALEUT("", "1966-1", "Aleut"),
    ALEUT_CORPORATION("", "2008-1", "Aleut Corporation"),
    ALEUTIAN("", "2009-9", "Aleutian"),
    ALEUTIAN_ISLANDER("", "2010-7", "Aleutian Islander"),
    ALEXANDER("", "1742-6", "Alexander"),
    ALGONQUIAN("", "1008-2", "Algonquian"),
    ALLAKAKET("", "1743-4", "Allakaket"),
    ALLEN_CANYON("", "1671-7", "Allen Canyon"),
    ALPINE("", "1688-1", "Alpine"),
    ALSEA("", "1392-0", "Alsea"),
    ALUTIIQ_ALEUT("", "1968-7", "Alutiiq Aleut"),
    AMBLER("", "1845-7", "Ambler"),
    /**
     * The display text "American Indian" resolves to this constant, not to
     * AMERICAN_INDIAN_OR_ALASKA_NATIVE, since getRace compares whole strings only.
     */
    AMERICAN_INDIAN("", "1004-1", "American Indian"),
    ANAKTUVUK("", "1846-5", "Anaktuvuk"),
    ANAKTUVUK_PASS("", "1847-3", "Anaktuvuk Pass"),
    ANDREAFSKY("", "1901-8", "Andreafsky"),
    ANGOON("", "1814-3", "Angoon"),
    ANIAK("", "1902-6", "Aniak"),
    ANVIK("", "1745-9", "Anvik"),
    APACHE("", "1010-8", "Apache"),
    ARAB("", "2129-5", "Arab"),
    ARAPAHO("", "1021-5", "Arapaho"),
    ARCTIC("", "1746-7", "Arctic"),
    ARCTIC_SLOPE_CORPORATION("", "1849-9", "Arctic Slope Corporation"),
    ARCTIC_SLOPE_INUPIAT("", "1848-1", "Arctic Slope Inupiat"),
    ARIKARA("", "1026-4", "Arikara"),
    ARIZONA_TEWA("", "1491-0", "Arizona Tewa"),
    ARMENIAN("", "2109-7", "Armenian"),
    AROOSTOOK("", "1366-4", "Aroostook"),
    ASIAN_INDIAN("", "2029-7", "Asian Indian"),
    ASSINIBOINE("", "1028-0", "Assiniboine"),
    ASSINIBOINE_SIOUX("", "1030-6", "Assiniboine Sioux"),
    ASSYRIAN("", "2119-6", "Assyrian"),
    ATKA("", "2011-5", "Atka"),
    ATMAUTLUAK("", "1903-4", "Atmautluak"),
    ATQASUK("", "1850-7", "Atqasuk"),
    ATSINA("", "1265-8", "Atsina"),
    ATTACAPA("", "1234-4", "Attacapa"),
    AUGUSTINE("", "1046-2", "Augustine"),
    BAD_RIVER("", "1124-7", "Bad River"),
    BAHAMIAN("", "2067-7", "Bahamian"),
    BANGLADESHI("", "2030-5", "Bangladeshi"),
    BANNOCK("", "1033-0", "Bannock"),
    BARBADIAN("", "2068-5", "Barbadian"),
    BARRIO_LIBRE("", "1712-9", "Barrio Libre"),
    BARROW("", "1851-5", "Barrow"),
    BATTLE_MOUNTAIN("", "1587-5", "Battle Mountain"),
    BAY_MILLS_CHIPPEWA("", "1125-4", "Bay Mills Chippewa"),
    BEAVER("", "1747-5", "Beaver"),
    BELKOFSKI("", "2012-3", "Belkofski"),
    BERING_STRAITS_INUPIAT("", "1852-3", "Bering Straits Inupiat"),
    BETHEL("", "1904-2", "Bethel"),
    BHUTANESE("", "2031-3", "Bhutanese"),
    BIG_CYPRESS("", "1567-7", "Big Cypress"),
    BILL_MOORES_SLOUGH("", "1905-9", "Bill Moore's Slough"),
    BILOXI("", "1235-1", "Biloxi"),
    BIRCH_CREEK("", "1748-3", "Birch Creek"),
    BISHOP("", "1417-5", "Bishop"),
    /**
     * "black" matches this constant's name, ignoring case, and resolves here. The earlier
     * BLACK_OR_AFRICAN_AMERICAN is skipped because its strings are not equal to the input.
     */
    BLACK("", "2056-0", "Black"),
    BLACKFEET("", "1035-5", "Blackfeet"),
    BLACKFOOT_SIOUX("", "1610-5", "Blackfoot Sioux"),
    BOIS_FORTE("", "1126-2", "Bois Forte"),
    BOTSWANAN("", "2061-0", "Botswanan"),
    BREVIG_MISSION("", "1853-1", "Brevig Mission"),
    BRIDGEPORT("", "1418-3", "Bridgeport"),
    BRIGHTON("", "1568-5", "Brighton"),
    BRISTOL_BAY_ALEUT("", "1972-9", "Bristol Bay Aleut"),
    BRISTOL_BAY_YUPIK("", "1906-7", "Bristol Bay Yupik"),
    BROTHERTON("", "1037-1", "Brotherton"),
    BRULE_SIOUX("", "1611-3", "Brule Sioux"),
    BUCKLAND("", "1854-9", "Buckland"),
    BURMESE("", "2032-1", "Burmese"),
    BURNS_PAIUTE("", "1419-1", "Burns Paiute"),
    BURT_LAKE_BAND("", "1039-7", "Burt Lake Band"),
    BURT_LAKE_CHIPPEWA("", "1127-0", "Burt Lake Chippewa"),
    BURT_LAKE_OTTAWA("", "1412-6", "Burt Lake Ottawa"),
    CABAZON("", "1047-0", "Cabazon"),
    CADDO("", "1041-3", "Caddo"),
    CAHTO("", "1054-6", "Cahto"),
    CAHUILLA("", "1044-7", "Cahuilla"),
    CALIFORNIA_TRIBES("", "1053-8", "California Tribes"),
    CALISTA_YUPIK("", "1907-5", "Calista Yupik"),
    CAMBODIAN("", "2033-9", "Cambodian"),
    CAMPO("", "1223-7", "Campo"),
    CANADIAN_AND_LATIN_AMERICAN_INDIAN("", "1068-6", "Canadian and Latin American Indian"),
    CANADIAN_INDIAN("", "1069-4", "Canadian Indian"),
    CANONCITO_NAVAJO("", "1384-7", "Canoncito Navajo"),
    CANTWELL("", "1749-1", "Cantwell"),
    CAPITAN_GRANDE("", "1224-5", "Capitan Grande"),
    CAROLINIAN("", "2092-5", "Carolinian"),
    CARSON("", "1689-9", "Carson"),
    CATAWBA("", "1076-9", "Catawba"),
    CAYUGA("", "1286-4", "Cayuga"),
    CAYUSE("", "1078-5", "Cayuse"),
    CEDARVILLE("", "1420-9", "Cedarville"),
    CELILO("", "1393-8", "Celilo"),
    CENTRAL_AMERICAN_INDIAN("", "1070-2", "Central American Indian"),
    CENTRAL_COUNCIL_OF_TLINGIT_AND_HAIDA_TRIBES("", "1815-0", "Central Council of Tlingit and Haida Tribes"),
    CENTRAL_POMO("", "1465-4", "Central Pomo"),
    CHALKYITSIK("", "1750-9", "Chalkyitsik"),
    CHAMORRO("", "2088-3", "Chamorro"),
    CHEFORNAK("", "1908-3", "Chefornak"),
    CHEHALIS("", "1080-1", "Chehalis"),
    CHEMAKUAN("", "1082-7", "Chemakuan"),
    CHEMEHUEVI("", "1086-8", "Chemehuevi"),
    CHENEGA("", "1985-1", "Chenega"),
    CHEROKEE("", "1088-4", "Cherokee"),
    CHEROKEE_ALABAMA("", "1089-2", "Cherokee Alabama"),
    CHEROKEE_SHAWNEE("", "1100-7", "Cherokee Shawnee"),
    CHEROKEES_OF_NORTHEAST_ALABAMA("", "1090-0", "Cherokees of Northeast Alabama"),
    CHEROKEES_OF_SOUTHEAST_ALABAMA("", "1091-8", "Cherokees of Southeast Alabama"),
    CHEVAK("", "1909-1", "Chevak"),
    CHEYENNE("", "1102-3", "Cheyenne"),
    CHEYENNE_RIVER_SIOUX("", "1612-1", "Cheyenne River Sioux"),
    /**
     * The name uses an underscore and the display text uses a hyphen. getRace accepts
     * "CHEYENNE_ARAPAHO" or "Cheyenne-Arapaho" in any case, but "Cheyenne Arapaho" with a space
     * equals neither and falls through to the default.
     */
    CHEYENNE_ARAPAHO("", "1106-4", "Cheyenne-Arapaho"),
    CHICKAHOMINY("", "1108-0", "Chickahominy"),
    CHICKALOON("", "1751-7", "Chickaloon"),
    CHICKASAW("", "1112-2", "Chickasaw"),
    CHIGNIK("", "1973-7", "Chignik"),
    CHIGNIK_LAGOON("", "2013-1", "Chignik Lagoon"),
    CHIGNIK_LAKE("", "1974-5", "Chignik Lake"),
    CHILKAT("", "1816-8", "Chilkat"),
    CHILKOOT("", "1817-6", "Chilkoot"),
    CHIMARIKO("", "1055-3", "Chimariko"),
    CHINESE("", "2034-7", "Chinese"),
    CHINIK("", "1855-6", "Chinik"),
    CHINOOK("", "1114-8", "Chinook"),
    CHIPPEWA("", "1123-9", "Chippewa"),
    CHIPPEWA_CREE("", "1150-2", "Chippewa Cree"),
    CHIRICAHUA("", "1011-6", "Chiricahua"),
    CHISTOCHINA("", "1752-5", "Chistochina"),
    CHITIMACHA("", "1153-6", "Chitimacha"),
    CHITINA("", "1753-3", "Chitina"),
    CHOCTAW("", "1155-1", "Choctaw"),
    CHUATHBALUK("", "1910-9", "Chuathbaluk"),
    CHUGACH_ALEUT("", "1984-4", "Chugach Aleut"),
    CHUGACH_CORPORATION("", "1986-9", "Chugach Corporation"),
    CHUKCHANSI("", "1718-6", "Chukchansi"),
    CHUMASH("", "1162-7", "Chumash"),
    CHUUKESE("", "2097-4", "Chuukese"),
    CIRCLE("", "1754-1", "Circle"),
    CITIZEN_BAND_POTAWATOMI("", "1479-5", "Citizen Band Potawatomi"),
    CLARKS_POINT("", "1911-7", "Clark's Point"),
    CLATSOP("", "1115-5", "Clatsop"),
    CLEAR_LAKE("", "1165-0", "Clear Lake"),
    CLIFTON_CHOCTAW("", "1156-9", "Clifton Choctaw"),
    COAST_MIWOK("", "1056-1", "Coast Miwok"),
    COAST_YUROK("", "1733-5", "Coast Yurok"),
    COCHITI("", "1492-8", "Cochiti"),
    COCOPAH("", "1725-1", "Cocopah"),
    /**
     * The display text contains an apostrophe that the constant name lacks. Only "Coeur D'Alene"
     * or "COEUR_DALENE", in any case, resolve here, because getRace does no normalization beyond
     * ignoring case.
     */
    COEUR_DALENE("", "1167-6", "Coeur D'Alene"),
    COHARIE("", "1169-2", "Coharie"),
    COLORADO_RIVER("", "1171-8", "Colorado River"),
    COLUMBIA("", "1394-6", "Columbia"),
    COLUMBIA_RIVER_CHINOOK("", "1116-3", "Columbia River Chinook"),
    COLVILLE("", "1173-4", "Colville"),
    COMANCHE("", "1175-9", "Comanche"),
    COOK_INLET("", "1755-8", "Cook Inlet"),
    COOS("", "1180-9", "Coos"),
    /**
     * This display text itself contains ", ", so a joined string from getFormattedString cannot be
     * split back into entries. [COOS_LOWER_UMPQUA_SIUSLAW, CREE] becomes "Coos, Lower Umpqua,
     * Siuslaw, Cree", which reads as four parts.
     */
    COOS_LOWER_UMPQUA_SIUSLAW("", "1178-3", "Coos, Lower Umpqua, Siuslaw"),
    COPPER_CENTER("", "1756-6", "Copper Center"),
    COPPER_RIVER("", "1757-4", "Copper River"),
    COQUILLES("", "1182-5", "Coquilles"),
    COSTANOAN("", "1184-1", "Costanoan"),
    COUNCIL("", "1856-4", "Council"),
    COUSHATTA("", "1186-6", "Coushatta"),
    COW_CREEK_UMPQUA("", "1668-3", "Cow Creek Umpqua"),
    COWLITZ("", "1189-0", "Cowlitz"),
    CRAIG("", "1818-4", "Craig"),
    CREE("", "1191-6", "Cree"),
    CREEK("", "1193-2", "Creek"),
    CROATAN("", "1207-0", "Croatan"),
    CROOKED_CREEK("", "1912-5", "Crooked Creek"),
    CROW("", "1209-6", "Crow"),
    CROW_CREEK_SIOUX("", "1613-9", "Crow Creek Sioux"),
    CUPENO("", "1211-2", "Cupeno"),
    CUYAPAIPE("", "1225-2", "Cuyapaipe"),
    DAKOTA_SIOUX("", "1614-7", "Dakota Sioux"),
    DEERING("", "1857-2", "Deering"),
    DELAWARE("", "1214-6", "Delaware"),
    DIEGUENO("", "1222-9", "Diegueno"),
    DIGGER("", "1057-9", "Digger"),
    DILLINGHAM("", "1913-3", "Dillingham"),
    DOMINICA_ISLANDER("", "2070-1", "Dominica Islander"),
    DOMINICAN("", "2069-3", "Dominican"),
    DOT_LAKE("", "1758-2", "Dot Lake"),
    DOUGLAS("", "1819-2", "Douglas"),
    DOYON("", "1759-0", "Doyon"),
    DRESSLERVILLE("", "1690-7", "Dresslerville"),
    DRY_CREEK("", "1466-2", "Dry Creek"),
    DUCK_VALLEY("", "1603-0", "Duck Valley"),
    DUCKWATER("", "1588-3", "Duckwater"),
    DUWAMISH("", "1519-8", "Duwamish"),
    EAGLE("", "1760-8", "Eagle"),
    EASTERN_CHEROKEE("", "1092-6", "Eastern Cherokee"),
    EASTERN_CHICKAHOMINY("", "1109-8", "Eastern Chickahominy"),
    EASTERN_CREEK("", "1196-5", "Eastern Creek"),
    EASTERN_DELAWARE("", "1215-3", "Eastern Delaware"),
    EASTERN_MUSCOGEE("", "1197-3", "Eastern Muscogee"),
    EASTERN_POMO("", "1467-0", "Eastern Pomo"),
    EASTERN_SHAWNEE("", "1580-0", "Eastern Shawnee"),
    EASTERN_TRIBES("", "1233-6", "Eastern Tribes"),
    ECHOTA_CHEROKEE("", "1093-4", "Echota Cherokee"),
    EEK("", "1914-1", "Eek"),
    EGEGIK("", "1975-2", "Egegik"),
    EGYPTIAN("", "2120-4", "Egyptian"),
    EKLUTNA("", "1761-6", "Eklutna"),
    EKUK("", "1915-8", "Ekuk"),
    EKWOK("", "1916-6", "Ekwok"),
    ELIM("", "1858-0", "Elim"),
    ELKO("", "1589-1", "Elko"),
    ELY("", "1590-9", "Ely"),
    EMMONAK("", "1917-4", "Emmonak"),
    ENGLISH("", "2110-5", "English"),
    ENGLISH_BAY("", "1987-7", "English Bay"),
    ESKIMO("", "1840-8", "Eskimo"),
    ESSELEN("", "1250-0", "Esselen"),
    ETHIOPIAN("", "2062-8", "Ethiopian"),
    ETOWAH_CHEROKEE("", "1094-2", "Etowah Cherokee"),
    EUROPEAN("", "2108-9", "European"),
    EVANSVILLE("", "1762-4", "Evansville"),
    EYAK("", "1990-1", "Eyak"),
    FALLON("", "1604-8", "Fallon"),
    FALSE_PASS("", "2015-6", "False Pass"),
    FIJIAN("", "2101-4", "Fijian"),
    FILIPINO("", "2036-2", "Filipino"),
    FLANDREAU_SANTEE("", "1615-4", "Flandreau Santee"),
    FLORIDA_SEMINOLE("", "1569-3", "Florida Seminole"),
    FOND_DU_LAC("", "1128-8", "Fond du Lac"),
    FOREST_COUNTY("", "1480-3", "Forest County"),
    FORT_BELKNAP("", "1252-6", "Fort Belknap"),
    FORT_BERTHOLD("", "1254-2", "Fort Berthold"),
    FORT_BIDWELL("", "1421-7", "Fort Bidwell"),
    FORT_HALL("", "1258-3", "Fort Hall"),
    FORT_INDEPENDENCE("", "1422-5", "Fort Independence"),
    FORT_MCDERMITT("", "1605-5", "Fort McDermitt"),
    FORT_MCDOWELL("", "1256-7", "Fort Mcdowell"),
    FORT_PECK("", "1616-2", "Fort Peck"),
    FORT_PECK_ASSINIBOINE_SIOUX("", "1031-4", "Fort Peck Assiniboine Sioux"),
    FORT_SILL_APACHE("", "1012-4", "Fort Sill Apache"),
    FORT_YUKON("", "1763-2", "Fort Yukon"),
    FRENCH("", "2111-3", "French"),
    FRENCH_AMERICAN_INDIAN("", "1071-0", "French American Indian"),
    GABRIELENO("", "1260-9", "Gabrieleno"),
    GAKONA("", "1764-0", "Gakona"),
    GALENA("", "1765-7", "Galena"),
    GAMBELL("", "1892-9", "Gambell"),
    GAY_HEAD_WAMPANOAG("", "1680-8", "Gay Head Wampanoag"),
    GEORGETOWN_EASTERN_TRIBES("", "1236-9", "Georgetown (Eastern Tribes)"),
    GEORGETOWN_YUPIK_ESKIMO("", "1962-0", "Georgetown (Yupik-Eskimo)"),
    GERMAN("", "2112-1", "German"),
    GILA_BEND("", "1655-0", "Gila Bend"),
    GILA_RIVER_PIMA_MARICOPA("", "1457-1", "Gila River Pima-Maricopa"),
    GOLOVIN("", "1859-8", "Golovin"),
    GOODNEWS_BAY("", "1918-2", "Goodnews Bay"),
    GOSHUTE("", "1591-7", "Goshute"),
    GRAND_PORTAGE("", "1129-6", "Grand Portage"),
    GRAND_RONDE("", "1262-5", "Grand Ronde"),
    /**
     * The display text uses "/" where the name has "_OR_". getRace accepts either the full name or
     * the full display text, but not a mix of the two.
     */
    GRAND_TRAVERSE_BAND_OF_OTTAWA_OR_CHIPPEWA("", "1130-4", "Grand Traverse Band of Ottawa/Chippewa"),
    GRAYLING("", "1766-5", "Grayling"),
    GREENLAND_ESKIMO("", "1842-4", "Greenland Eskimo"),
    GROS_VENTRES("", "1264-1", "Gros Ventres"),
    GUAMANIAN("", "2087-5", "Guamanian"),
    GUAMANIAN_OR_CHAMORRO("", "2086-7", "Guamanian or Chamorro"),
    GULKANA("", "1767-3", "Gulkana"),
    HAIDA("", "1820-0", "Haida"),
    HAITIAN("", "2071-9", "Haitian"),
    HALIWA("", "1267-4", "Haliwa"),
    HANNAHVILLE("", "1481-1", "Hannahville"),
    HAVASUPAI("", "1726-9", "Havasupai"),
    HEALY_LAKE("", "1768-1", "Healy Lake"),
    HIDATSA("", "1269-0", "Hidatsa"),
    HMONG("", "2037-0", "Hmong"),
    HO_CHUNK("", "1697-2", "Ho-chunk"),
    HOH("", "1083-5", "Hoh"),
    HOLLYWOOD_SEMINOLE("", "1570-1", "Hollywood Seminole"),
    HOLY_CROSS("", "1769-9", "Holy Cross"),
    HOONAH("", "1821-8", "Hoonah"),
    HOOPA("", "1271-6", "Hoopa"),
    HOOPA_EXTENSION("", "1275-7", "Hoopa Extension"),
    HOOPER_BAY("", "1919-0", "Hooper Bay"),
    HOPI("", "1493-6", "Hopi"),
    HOUMA("", "1277-3", "Houma"),
    HUALAPAI("", "1727-7", "Hualapai"),
    HUGHES("", "1770-7", "Hughes"),
    HURON_POTAWATOMI("", "1482-9", "Huron Potawatomi"),
    HUSLIA("", "1771-5", "Huslia"),
    HYDABURG("", "1822-6", "Hydaburg"),
    IGIUGIG("", "1976-0", "Igiugig"),
    ILIAMNA("", "1772-3", "Iliamna"),
    ILLINOIS_MIAMI("", "1359-9", "Illinois Miami"),
    INAJA_COSMIT("", "1279-9", "Inaja-Cosmit"),
    INALIK_DIOMEDE("", "1860-6", "Inalik Diomede"),
    INDIAN_TOWNSHIP("", "1442-3", "Indian Township"),
    INDIANA_MIAMI("", "1360-7", "Indiana Miami"),
    INDONESIAN("", "2038-8", "Indonesian"),
    INUPIAQ("", "1861-4", "Inupiaq"),
    INUPIAT_ESKIMO("", "1844-0", "Inupiat Eskimo"),
    IOWA("", "1281-5", "Iowa"),
    IOWA_OF_KANSAS_NEBRASKA("", "1282-3", "Iowa of Kansas-Nebraska"),
    IOWA_OF_OKLAHOMA("", "1283-1", "Iowa of Oklahoma"),
    IOWA_SAC_AND_FOX("", "1552-9", "Iowa Sac and Fox"),
    IQURMUIT_RUSSIAN_MISSION("", "1920-8", "Iqurmuit (Russian Mission)"),
    IRANIAN("", "2121-2", "Iranian"),
    IRAQI("", "2122-0", "Iraqi"),
    IRISH("", "2113-9", "Irish"),
    IROQUOIS("", "1285-6", "Iroquois"),
    ISLETA("", "1494-4", "Isleta"),
    /**
     * getRace accepts both "ISRAEILI", which is the constant name, and "Israeli", which is the
     * display text, in any case, since it compares the input against both name() and value.
     */
    ISRAEILI("", "2127-9", "Israeli"),
    ITALIAN("", "2114-7", "Italian"),
    IVANOF_BAY("", "1977-8", "Ivanof Bay"),
    IWO_JIMAN("", "2048-7", "Iwo Jiman"),
    JAMAICAN("", "2072-7", "Jamaican"),
    JAMESTOWN("", "1313-6", "Jamestown"),
    JAPANESE("", "2039-6", "Japanese"),
    JEMEZ("", "1495-1", "Jemez"),
    JENA_CHOCTAW("", "1157-7", "Jena Choctaw"),
    JICARILLA_APACHE("", "1013-2", "Jicarilla Apache"),
    JUANENO("", "1297-1", "Juaneno"),
    KAIBAB("", "1423-3", "Kaibab"),
    KAKE("", "1823-4", "Kake"),
    KAKTOVIK("", "1862-2", "Kaktovik"),
    KALAPUYA("", "1395-3", "Kalapuya"),
    KALISPEL("", "1299-7", "Kalispel"),
    KALSKAG("", "1921-6", "Kalskag"),
    KALTAG("", "1773-1", "Kaltag"),
    KARLUK("", "1995-0", "Karluk"),
    KARUK("", "1301-1", "Karuk"),
    KASAAN("", "1824-2", "Kasaan"),
    KASHIA("", "1468-8", "Kashia"),
    KASIGLUK("", "1922-4", "Kasigluk"),
    KATHLAMET("", "1117-1", "Kathlamet"),
    KAW("", "1303-7", "Kaw"),
    KAWAIISU("", "1058-7", "Kawaiisu"),
    KAWERAK("", "1863-0", "Kawerak"),
    KENAITZE("", "1825-9", "Kenaitze"),
    KERES("", "1496-9", "Keres"),
    KERN_RIVER("", "1059-5", "Kern River"),
    KETCHIKAN("", "1826-7", "Ketchikan"),
    KEWEENAW("", "1131-2", "Keweenaw"),
    KIALEGEE("", "1198-1", "Kialegee"),
    KIANA("", "1864-8", "Kiana"),
    KICKAPOO("", "1305-2", "Kickapoo"),
    KIKIALLUS("", "1520-6", "Kikiallus"),
    KING_COVE("", "2014-9", "King Cove"),
    KING_SALMON("", "1978-6", "King Salmon"),
    KIOWA("", "1309-4", "Kiowa"),
    KIPNUK("", "1923-2", "Kipnuk"),
    KIRIBATI("", "2096-6", "Kiribati"),
    KIVALINA("", "1865-5", "Kivalina"),
    KLALLAM("", "1312-8", "Klallam"),
    KLAMATH("", "1317-7", "Klamath"),
    KLAWOCK("", "1827-5", "Klawock"),
    KLUTI_KAAH("", "1774-9", "Kluti Kaah"),
    KNIK("", "1775-6", "Knik"),
    KOBUK("", "1866-3", "Kobuk"),
    KODIAK("", "1996-8", "Kodiak"),
    KOKHANOK("", "1979-4", "Kokhanok"),
    KOLIGANEK("", "1924-0", "Koliganek"),
    KONGIGANAK("", "1925-7", "Kongiganak"),
    KONIAG_ALEUT("", "1992-7", "Koniag Aleut"),
    KONKOW("", "1319-3", "Konkow"),
    KOOTENAI("", "1321-9", "Kootenai"),
    KOREAN("", "2040-4", "Korean"),
    KOSRAEAN("", "2093-3", "Kosraean"),
    KOTLIK("", "1926-5", "Kotlik"),
    KOTZEBUE("", "1867-1", "Kotzebue"),
    KOYUK("", "1868-9", "Koyuk"),
    KOYUKUK("", "1776-4", "Koyukuk"),
    KWETHLUK("", "1927-3", "Kwethluk"),
    KWIGILLINGOK("", "1928-1", "Kwigillingok"),
    KWIGUK("", "1869-7", "Kwiguk"),
    LA_JOLLA("", "1332-6", "La Jolla"),
    LA_POSTA("", "1226-0", "La Posta"),
    LAC_COURTE_OREILLES("", "1132-0", "Lac Courte Oreilles"),
    LAC_DU_FLAMBEAU("", "1133-8", "Lac du Flambeau"),
    LAC_VIEUX_DESERT_CHIPPEWA("", "1134-6", "Lac Vieux Desert Chippewa"),
    LAGUNA("", "1497-7", "Laguna"),
    LAKE_MINCHUMINA("", "1777-2", "Lake Minchumina"),
    LAKE_SUPERIOR("", "1135-3", "Lake Superior"),
    LAKE_TRAVERSE_SIOUX("", "1617-0", "Lake Traverse Sioux"),
    LAOTIAN("", "2041-2", "Laotian"),
    LARSEN_BAY("", "1997-6", "Larsen Bay"),
    LAS_VEGAS("", "1424-1", "Las Vegas"),
    LASSIK("", "1323-5", "Lassik"),
    LEBANESE("", "2123-8", "Lebanese"),
    LEECH_LAKE("", "1136-1", "Leech Lake"),
    LENNI_LENAPE("", "1216-1", "Lenni-Lenape"),
    LEVELOCK("", "1929-9", "Levelock"),
    LIBERIAN("", "2063-6", "Liberian"),
    LIME("", "1778-0", "Lime"),
    LIPAN_APACHE("", "1014-0", "Lipan Apache"),
    LITTLE_SHELL_CHIPPEWA("", "1137-9", "Little Shell Chippewa"),
    LONE_PINE("", "1425-8", "Lone Pine"),
    LONG_ISLAND("", "1325-0", "Long Island"),
    LOS_COYOTES("", "1048-8", "Los Coyotes"),
    LOVELOCK("", "1426-6", "Lovelock"),
    LOWER_BRULE_SIOUX("", "1618-8", "Lower Brule Sioux"),
    LOWER_ELWHA("", "1314-4", "Lower Elwha"),
    LOWER_KALSKAG("", "1930-7", "Lower Kalskag"),
    LOWER_MUSCOGEE("", "1199-9", "Lower Muscogee"),
    LOWER_SIOUX("", "1619-6", "Lower Sioux"),
    LOWER_SKAGIT("", "1521-4", "Lower Skagit"),
    LUISENO("", "1331-8", "Luiseno"),
    LUMBEE("", "1340-9", "Lumbee"),
    LUMMI("", "1342-5", "Lummi"),
    MACHIS_LOWER_CREEK_INDIAN("", "1200-5", "Machis Lower Creek Indian"),
    MADAGASCAR("", "2052-9", "Madagascar"),
    MAIDU("", "1344-1", "Maidu"),
    MAKAH("", "1348-2", "Makah"),
    MALAYSIAN("", "2042-0", "Malaysian"),
    MALDIVIAN("", "2049-5", "Maldivian"),
    MALHEUR_PAIUTE("", "1427-4", "Malheur Paiute"),
    MALISEET("", "1350-8", "Maliseet"),
    MANDAN("", "1352-4", "Mandan"),
    MANLEY_HOT_SPRINGS("", "1780-6", "Manley Hot Springs"),
    MANOKOTAK("", "1931-5", "Manokotak"),
    MANZANITA("", "1227-8", "Manzanita"),
    MARIANA_ISLANDER("", "2089-1", "Mariana Islander"),
    MARICOPA("", "1728-5", "Maricopa"),
    MARSHALL("", "1932-3", "Marshall"),
    MARSHALLESE("", "2090-9", "Marshallese"),
    MARSHANTUCKET_PEQUOT("", "1454-8", "Marshantucket Pequot"),
    MARYS_IGLOO("", "1889-5", "Mary's Igloo"),
    MASHPEE_WAMPANOAG("", "1681-6", "Mashpee Wampanoag"),
    MATINECOCK("", "1326-8", "Matinecock"),
    MATTAPONI("", "1354-0", "Mattaponi"),
    MATTOLE("", "1060-3", "Mattole"),
    MAUNELUK_INUPIAT("", "1870-5", "Mauneluk Inupiat"),
    MCGRATH("", "1779-8", "Mcgrath"),
    MDEWAKANTON_SIOUX("", "1620-4", "Mdewakanton Sioux"),
    MEKORYUK("", "1933-1", "Mekoryuk"),
    MELANESIAN("", "2100-6", "Melanesian"),
    MENOMINEE("", "1356-5", "Menominee"),
    MENTASTA_LAKE("", "1781-4", "Mentasta Lake"),
    MESA_GRANDE("", "1228-6", "Mesa Grande"),
    MESCALERO_APACHE("", "1015-7", "Mescalero Apache"),
    METLAKATLA("", "1838-2", "Metlakatla"),
    MEXICAN_AMERICAN_INDIAN("", "1072-8", "Mexican American Indian"),
    MIAMI("", "1358-1", "Miami"),
    MICCOSUKEE("", "1363-1", "Miccosukee"),
    MICHIGAN_OTTAWA("", "1413-4", "Michigan Ottawa"),
    MICMAC("", "1365-6", "Micmac"),
    MICRONESIAN("", "2085-9", "Micronesian"),
    MIDDLE_EASTERN_OR_NORTH_AFRICAN("", "2118-8", "Middle Eastern or North African"),
    MILLE_LACS("", "1138-7", "Mille Lacs"),
    MINICONJOU("", "1621-2", "Miniconjou"),
    MINNESOTA_CHIPPEWA("", "1139-5", "Minnesota Chippewa"),
    MINTO("", "1782-2", "Minto"),
    MISSION_INDIANS("", "1368-0", "Mission Indians"),
    MISSISSIPPI_CHOCTAW("", "1158-5", "Mississippi Choctaw"),
    MISSOURI_SAC_AND_FOX("", "1553-7", "Missouri Sac and Fox"),
    MIWOK("", "1370-6", "Miwok"),
    MOAPA("", "1428-2", "Moapa"),
    MODOC("", "1372-2", "Modoc"),
    MOHAVE("", "1729-3", "Mohave"),
    MOHAWK("", "1287-2", "Mohawk"),
    MOHEGAN("", "1374-8", "Mohegan"),
    MOLALA("", "1396-1", "Molala"),
    MONO("", "1376-3", "Mono"),
    MONTAUK("", "1327-6", "Montauk"),
    MOOR("", "1237-7", "Moor"),
    MORONGO("", "1049-6", "Morongo"),
    MOUNTAIN_MAIDU("", "1345-8", "Mountain Maidu"),
    MOUNTAIN_VILLAGE("", "1934-9", "Mountain Village"),
    MOWA_BAND_OF_CHOCTAW("", "1159-3", "Mowa Band of Choctaw"),
    MUCKLESHOOT("", "1522-2", "Muckleshoot"),
    MUNSEE("", "1217-9", "Munsee"),
    NAKNEK("", "1935-6", "Naknek"),
    NAMBE("", "1498-5", "Nambe"),
    NAMIBIAN("", "2064-4", "Namibian"),
    NANA_INUPIAT("", "1871-3", "Nana Inupiat"),
    NANSEMOND("", "1238-5", "Nansemond"),
    NANTICOKE("", "1378-9", "Nanticoke"),
    NAPAKIAK("", "1937-2", "Napakiak"),
    NAPASKIAK("", "1938-0", "Napaskiak"),
    NAPAUMUTE("", "1936-4", "Napaumute"),
    NARRAGANSETT("", "1380-5", "Narragansett"),
    NATCHEZ("", "1239-3", "Natchez"),
    NATIVE_HAWAIIAN("", "2079-2", "Native Hawaiian"),
    NAUSU_WAIWASH("", "1240-1", "Nausu Waiwash"),
    NAVAJO("", "1382-1", "Navajo"),
    NEBRASKA_PONCA("", "1475-3", "Nebraska Ponca"),
    NEBRASKA_WINNEBAGO("", "1698-0", "Nebraska Winnebago"),
    NELSON_LAGOON("", "2016-4", "Nelson Lagoon"),
    NENANA("", "1783-0", "Nenana"),
    NEPALESE("", "2050-3", "Nepalese"),
    NEW_HEBRIDES("", "2104-8", "New Hebrides"),
    NEW_STUYAHOK("", "1940-6", "New Stuyahok"),
    NEWHALEN("", "1939-8", "Newhalen"),
    NEWTOK("", "1941-4", "Newtok"),
    NEZ_PERCE("", "1387-0", "Nez Perce"),
    NIGERIAN("", "2065-1", "Nigerian"),
    NIGHTMUTE("", "1942-2", "Nightmute"),
    NIKOLAI("", "1784-8", "Nikolai"),
    NIKOLSKI("", "2017-2", "Nikolski"),
    NINILCHIK("", "1785-5", "Ninilchik"),
    NIPMUC("", "1241-9", "Nipmuc"),
    NISHINAM("", "1346-6", "Nishinam"),
    NISQUALLY("", "1523-0", "Nisqually"),
    NOATAK("", "1872-1", "Noatak"),
    NOMALAKI("", "1389-6", "Nomalaki"),
    NOME("", "1873-9", "Nome"),
    NONDALTON("", "1786-3", "Nondalton"),
    NOOKSACK("", "1524-8", "Nooksack"),
    NOORVIK("", "1874-7", "Noorvik"),
    NORTHERN_ARAPAHO("", "1022-3", "Northern Arapaho"),
    NORTHERN_CHEROKEE("", "1095-9", "Northern Cherokee"),
    NORTHERN_CHEYENNE("", "1103-1", "Northern Cheyenne"),
    NORTHERN_PAIUTE("", "1429-0", "Northern Paiute"),
    NORTHERN_POMO("", "1469-6", "Northern Pomo"),
    NORTHWAY("", "1787-1", "Northway"),
    NORTHWEST_TRIBES("", "1391-2", "Northwest Tribes"),
    NUIQSUT("", "1875-4", "Nuiqsut"),
    NULATO("", "1788-9", "Nulato"),
    NUNAPITCHUKV("", "1943-0", "Nunapitchukv"),
    OGLALA_SIOUX("", "1622-0", "Oglala Sioux"),
    OKINAWAN("", "2043-8", "Okinawan"),
    OKLAHOMA_APACHE("", "1016-5", "Oklahoma Apache"),
    OKLAHOMA_CADO("", "1042-1", "Oklahoma Cado"),
    OKLAHOMA_CHOCTAW("", "1160-1", "Oklahoma Choctaw"),
    OKLAHOMA_COMANCHE("", "1176-7", "Oklahoma Comanche"),
    OKLAHOMA_DELAWARE("", "1218-7", "Oklahoma Delaware"),
    OKLAHOMA_KICKAPOO("", "1306-0", "Oklahoma Kickapoo"),
    OKLAHOMA_KIOWA("", "1310-2", "Oklahoma Kiowa"),
    OKLAHOMA_MIAMI("", "1361-5", "Oklahoma Miami"),
    OKLAHOMA_OTTAWA("", "1414-2", "Oklahoma Ottawa"),
    OKLAHOMA_PAWNEE("", "1446-4", "Oklahoma Pawnee"),
    OKLAHOMA_PEORIA("", "1451-4", "Oklahoma Peoria"),
    OKLAHOMA_PONCA("", "1476-1", "Oklahoma Ponca"),
    OKLAHOMA_SAC_AND_FOX("", "1554-5", "Oklahoma Sac and Fox"),
    OKLAHOMA_SEMINOLE("", "1571-9", "Oklahoma Seminole"),
    OLD_HARBOR("", "1998-4", "Old Harbor"),
    OMAHA("", "1403-5", "Omaha"),
    ONEIDA("", "1288-0", "Oneida"),
    ONONDAGA("", "1289-8", "Onondaga"),
    ONTONAGON("", "1140-3", "Ontonagon"),
    OREGON_ATHABASKAN("", "1405-0", "Oregon Athabaskan"),
    OSAGE("", "1407-6", "Osage"),
    OSCARVILLE("", "1944-8", "Oscarville"),
    OTHER_PACIFIC_ISLANDER("", "2500-7", "Other Pacific Islander"),
    OTOE_MISSOURIA("", "1409-2", "Otoe-Missouria"),
    OTTAWA("", "1411-8", "Ottawa"),
    OUZINKIE("", "1999-2", "Ouzinkie"),
    OWENS_VALLEY("", "1430-8", "Owens Valley"),
    PAIUTE("", "1416-7", "Paiute"),
    PAKISTANI("", "2044-6", "Pakistani"),
    PALA("", "1333-4", "Pala"),
    PALAUAN("", "2091-7", "Palauan"),
    PALESTINIAN("", "2124-6", "Palestinian"),
    PAMUNKEY("", "1439-9", "Pamunkey"),
    PANAMINT("", "1592-5", "Panamint"),
    PAPUA_NEW_GUINEAN("", "2102-2", "Papua New Guinean"),
    PASCUA_YAQUI("", "1713-7", "Pascua Yaqui"),
    PASSAMAQUODDY("", "1441-5", "Passamaquoddy"),
    PAUGUSSETT("", "1242-7", "Paugussett"),
    PAULOFF_HARBOR("", "2018-0", "Pauloff Harbor"),
    PAUMA("", "1334-2", "Pauma"),
    PAWNEE("", "1445-6", "Pawnee"),
    PAYSON_APACHE("", "1017-3", "Payson Apache"),
    PECHANGA("", "1335-9", "Pechanga"),
    PEDRO_BAY("", "1789-7", "Pedro Bay"),
    PELICAN("", "1828-3", "Pelican"),
    PENOBSCOT("", "1448-0", "Penobscot"),
    PEORIA("", "1450-6", "Peoria"),
    PEQUOT("", "1453-0", "Pequot"),
    PERRYVILLE("", "1980-2", "Perryville"),
    PETERSBURG("", "1829-1", "Petersburg"),
    PICURIS("", "1499-3", "Picuris"),
    PILOT_POINT("", "1981-0", "Pilot Point"),
    PILOT_STATION("", "1945-5", "Pilot Station"),
    PIMA("", "1456-3", "Pima"),
    PINE_RIDGE_SIOUX("", "1623-8", "Pine Ridge Sioux"),
    PIPESTONE_SIOUX("", "1624-6", "Pipestone Sioux"),
    PIRO("", "1500-8", "Piro"),
    PISCATAWAY("", "1460-5", "Piscataway"),
    PIT_RIVER("", "1462-1", "Pit River"),
    PITKAS_POINT("", "1946-3", "Pitkas Point"),
    PLATINUM("", "1947-1", "Platinum"),
    PLEASANT_POINT_PASSAMAQUODDY("", "1443-1", "Pleasant Point Passamaquoddy"),
    POARCH_BAND("", "1201-3", "Poarch Band"),
    POCOMOKE_ACOHONOCK("", "1243-5", "Pocomoke Acohonock"),
    POHNPEIAN("", "2094-1", "Pohnpeian"),
    POINT_HOPE("", "1876-2", "Point Hope"),
    POINT_LAY("", "1877-0", "Point Lay"),
    POJOAQUE("", "1501-6", "Pojoaque"),
    POKAGON_POTAWATOMI("", "1483-7", "Pokagon Potawatomi"),
    POLISH("", "2115-4", "Polish"),
    POLYNESIAN("", "2078-4", "Polynesian"),
    POMO("", "1464-7", "Pomo"),
    PONCA("", "1474-6", "Ponca"),
    POOSPATUCK("", "1328-4", "Poospatuck"),
    PORT_GAMBLE_KLALLAM("", "1315-1", "Port Gamble Klallam"),
    PORT_GRAHAM("", "1988-5", "Port Graham"),
    PORT_HEIDEN("", "1982-8", "Port Heiden"),
    PORT_LIONS("", "2000-8", "Port Lions"),
    PORT_MADISON("", "1525-5", "Port Madison"),
    PORTAGE_CREEK("", "1948-9", "Portage Creek"),
    POTAWATOMI("", "1478-7", "Potawatomi"),
    POWHATAN("", "1487-8", "Powhatan"),
    PRAIRIE_BAND("", "1484-5", "Prairie Band"),
    PRAIRIE_ISLAND_SIOUX("", "1625-3", "Prairie Island Sioux"),
    PRINCIPAL_CREEK_INDIAN_NATION("", "1202-1", "Principal Creek Indian Nation"),
    PRIOR_LAKE_SIOUX("", "1626-1", "Prior Lake Sioux"),
    PUEBLO("", "1489-4", "Pueblo"),
    PUGET_SOUND_SALISH("", "1518-0", "Puget Sound Salish"),
    PUYALLUP("", "1526-3", "Puyallup"),
    PYRAMID_LAKE("", "1431-6", "Pyramid Lake"),
    QAGAN_TOYAGUNGIN("", "2019-8", "Qagan Toyagungin"),
    QAWALANGIN("", "2020-6", "Qawalangin"),
    QUAPAW("", "1541-2", "Quapaw"),
    QUECHAN("", "1730-1", "Quechan"),
    QUILEUTE("", "1084-3", "Quileute"),
    QUINAULT("", "1543-8", "Quinault"),
    QUINHAGAK("", "1949-7", "Quinhagak"),
    RAMAH_NAVAJO("", "1385-4", "Ramah Navajo"),
    RAMPART("", "1790-5", "Rampart"),
    RAMPOUGH_MOUNTAIN("", "1219-5", "Rampough Mountain"),
    RAPPAHANNOCK("", "1545-3", "Rappahannock"),
    RED_CLIFF_CHIPPEWA("", "1141-1", "Red Cliff Chippewa"),
    RED_DEVIL("", "1950-5", "Red Devil"),
    RED_LAKE_CHIPPEWA("", "1142-9", "Red Lake Chippewa"),
    RED_WOOD("", "1061-1", "Red Wood"),
    RENO_SPARKS("", "1547-9", "Reno-Sparks"),
    ROCKY_BOYS_CHIPPEWA_CREE("", "1151-0", "Rocky Boy's Chippewa Cree"),
    ROSEBUD_SIOUX("", "1627-9", "Rosebud Sioux"),
    ROUND_VALLEY("", "1549-5", "Round Valley"),
    RUBY("", "1791-3", "Ruby"),
    RUBY_VALLEY("", "1593-3", "Ruby Valley"),
    SAC_AND_FOX("", "1551-1", "Sac and Fox"),
    SAGINAW_CHIPPEWA("", "1143-7", "Saginaw Chippewa"),
    SAIPANESE("", "2095-8", "Saipanese"),
    SALAMATOF("", "1792-1", "Salamatof"),
    SALINAN("", "1556-0", "Salinan"),
    SALISH("", "1558-6", "Salish"),
    SALISH_AND_KOOTENAI("", "1560-2", "Salish and Kootenai"),
    SALT_RIVER_PIMA_MARICOPA("", "1458-9", "Salt River Pima-Maricopa"),
    SAMISH("", "1527-1", "Samish"),
    SAMOAN("", "2080-0", "Samoan"),
    SAN_CARLOS_APACHE("", "1018-1", "San Carlos Apache"),
    SAN_FELIPE("", "1502-4", "San Felipe"),
    SAN_ILDEFONSO("", "1503-2", "San Ildefonso"),
    /**
     * SAN_JUAN, SAN_JUAN_DE and SAN_JUAN_PUEBLO share a prefix, but matching is by equality. "San
     * Juan" resolves only to SAN_JUAN, and "San Juan Pueblo" only to SAN_JUAN_PUEBLO.
     */
    SAN_JUAN("", "1506-5", "San Juan"),
    SAN_JUAN_DE("", "1505-7", "San Juan De"),
    SAN_JUAN_PUEBLO("", "1504-0", "San Juan Pueblo"),
    SAN_JUAN_SOUTHERN_PAIUTE("", "1432-4", "San Juan Southern Paiute"),
    SAN_MANUAL("", "1574-3", "San Manual"),
    SAN_PASQUAL("", "1229-4", "San Pasqual"),
    SAN_XAVIER("", "1656-8", "San Xavier"),
    SAND_HILL("", "1220-3", "Sand Hill"),
    SAND_POINT("", "2023-0", "Sand Point"),
    SANDIA("", "1507-3", "Sandia"),
    SANS_ARC_SIOUX("", "1628-7", "Sans Arc Sioux"),
    SANTA_ANA("", "1508-1", "Santa Ana"),
    SANTA_CLARA("", "1509-9", "Santa Clara"),
    SANTA_ROSA("", "1062-9", "Santa Rosa"),
    SANTA_ROSA_CAHUILLA("", "1050-4", "Santa Rosa Cahuilla"),
    SANTA_YNEZ("", "1163-5", "Santa Ynez"),
    SANTA_YSABEL("", "1230-2", "Santa Ysabel"),
    SANTEE_SIOUX("", "1629-5", "Santee Sioux"),
    SANTO_DOMINGO("", "1510-7", "Santo Domingo"),
    SAUK_SUIATTLE("", "1528-9", "Sauk-Suiattle"),
    SAULT_STE_MARIE_CHIPPEWA("", "1145-2", "Sault Ste. Marie Chippewa"),
    SAVOONGA("", "1893-7", "Savoonga"),
    SAXMAN("", "1830-9", "Saxman"),
    SCAMMON_BAY("", "1952-1", "Scammon Bay"),
    SCHAGHTICOKE("", "1562-8", "Schaghticoke"),
    SCOTT_VALLEY("", "1564-4", "Scott Valley"),
    SCOTTISH("", "2116-2", "Scottish"),
    SCOTTS_VALLEY("", "1470-4", "Scotts Valley"),
    SELAWIK("", "1878-8", "Selawik"),
    SELDOVIA("", "1793-9", "Seldovia"),
    SELLS("", "1657-6", "Sells"),
    SEMINOLE("", "1566-9", "Seminole"),
    SENECA("", "1290-6", "Seneca"),
    SENECA_NATION("", "1291-4", "Seneca Nation"),
    SENECA_CAYUGA("", "1292-2", "Seneca-Cayuga"),
    SERRANO("", "1573-5", "Serrano"),
    SETAUKET("", "1329-2", "Setauket"),
    SHAGELUK("", "1795-4", "Shageluk"),
    SHAKTOOLIK("", "1879-6", "Shaktoolik"),
    SHASTA("", "1576-8", "Shasta"),
    SHAWNEE("", "1578-4", "Shawnee"),
    SHELDONS_POINT("", "1953-9", "Sheldon's Point"),
    SHINNECOCK("", "1582-6", "Shinnecock"),
    SHISHMAREF("", "1880-4", "Shishmaref"),
    SHOALWATER_BAY("", "1584-2", "Shoalwater Bay"),
    SHOSHONE("", "1586-7", "Shoshone"),
    SHOSHONE_PAIUTE("", "1602-2", "Shoshone Paiute"),
    SHUNGNAK("", "1881-2", "Shungnak"),
    SIBERIAN_ESKIMO("", "1891-1", "Siberian Eskimo"),
    SIBERIAN_YUPIK("", "1894-5", "Siberian Yupik"),
    SILETZ("", "1607-1", "Siletz"),
    SINGAPOREAN("", "2051-1", "Singaporean"),
    SIOUX("", "1609-7", "Sioux"),
    SISSETON_SIOUX("", "1631-1", "Sisseton Sioux"),
    SISSETON_WAHPETON("", "1630-3", "Sisseton-Wahpeton"),
    SITKA("", "1831-7", "Sitka"),
    SIUSLAW("", "1643-6", "Siuslaw"),
    SKOKOMISH("", "1529-7", "Skokomish"),
    SKULL_VALLEY("", "1594-1", "Skull Valley"),
    SKYKOMISH("", "1530-5", "Skykomish"),
    SLANA("", "1794-7", "Slana"),
    SLEETMUTE("", "1954-7", "Sleetmute"),
    SNOHOMISH("", "1531-3", "Snohomish"),
    SNOQUALMIE("", "1532-1", "Snoqualmie"),
    SOBOBA("", "1336-7", "Soboba"),
    SOKOAGON_CHIPPEWA("", "1146-0", "Sokoagon Chippewa"),
    SOLOMON("", "1882-0", "Solomon"),
    SOLOMON_ISLANDER("", "2103-0", "Solomon Islander"),
    SOUTH_AMERICAN_INDIAN("", "1073-6", "South American Indian"),
    SOUTH_FORK_SHOSHONE("", "1595-8", "South Fork Shoshone"),
    SOUTH_NAKNEK("", "2024-8", "South Naknek"),
    SOUTHEAST_ALASKA("", "1811-9", "Southeast Alaska"),
    SOUTHEASTERN_INDIANS("", "1244-3", "Southeastern Indians"),
    SOUTHERN_ARAPAHO("", "1023-1", "Southern Arapaho"),
    SOUTHERN_CHEYENNE("", "1104-9", "Southern Cheyenne"),
    SOUTHERN_PAIUTE("", "1433-2", "Southern Paiute"),
    SPANISH_AMERICAN_INDIAN("", "1074-4", "Spanish American Indian"),
    SPIRIT_LAKE_SIOUX("", "1632-9", "Spirit Lake Sioux"),
    SPOKANE("", "1645-1", "Spokane"),
    SQUAXIN_ISLAND("", "1533-9", "Squaxin Island"),
    SRI_LANKAN("", "2045-3", "Sri Lankan"),
    ST_CROIX_CHIPPEWA("", "1144-5", "St. Croix Chippewa"),
    ST_GEORGE("", "2021-4", "St. George"),
    ST_MARYS("", "1963-8", "St. Mary's"),
    ST_MICHAEL("", "1951-3", "St. Michael"),
    ST_PAUL("", "2022-2", "St. Paul"),
    STANDING_ROCK_SIOUX("", "1633-7", "Standing Rock Sioux"),
    STAR_CLAN_OF_MUSCOGEE_CREEKS("", "1203-9", "Star Clan of Muscogee Creeks"),
    STEBBINS("", "1955-4", "Stebbins"),
    STEILACOOM("", "1534-7", "Steilacoom"),
    STEVENS("", "1796-2", "Stevens"),
    STEWART("", "1647-7", "Stewart"),
    STILLAGUAMISH("", "1535-4", "Stillaguamish"),
    STOCKBRIDGE("", "1649-3", "Stockbridge"),
    STONY_RIVER("", "1797-0", "Stony River"),
    STONYFORD("", "1471-2", "Stonyford"),
    SUGPIAQ("", "2002-4", "Sugpiaq"),
    SULPHUR_BANK("", "1472-0", "Sulphur Bank"),
    SUMMIT_LAKE("", "1434-0", "Summit Lake"),
    SUQPIGAQ("", "2004-0", "Suqpigaq"),
    SUQUAMISH("", "1536-2", "Suquamish"),
    SUSANVILLE("", "1651-9", "Susanville"),
    SUSQUEHANOCK("", "1245-0", "Susquehanock"),
    SWINOMISH("", "1537-0", "Swinomish"),
    SYCUAN("", "1231-0", "Sycuan"),
    SYRIAN("", "2125-3", "Syrian"),
    TABLE_BLUFF("", "1705-3", "Table Bluff"),
    TACHI("", "1719-4", "Tachi"),
    TAHITIAN("", "2081-8", "Tahitian"),
    TAIWANESE("", "2035-4", "Taiwanese"),
    TAKELMA("", "1063-7", "Takelma"),
    TAKOTNA("", "1798-8", "Takotna"),
    TALAKAMISH("", "1397-9", "Talakamish"),
    TANACROSS("", "1799-6", "Tanacross"),
    TANAINA("", "1800-2", "Tanaina"),
    TANANA("", "1801-0", "Tanana"),
    TANANA_CHIEFS("", "1802-8", "Tanana Chiefs"),
    TAOS("", "1511-5", "Taos"),
    TATITLEK("", "1969-5", "Tatitlek"),
    TAZLINA("", "1803-6", "Tazlina"),
    TELIDA("", "1804-4", "Telida"),
    TELLER("", "1883-8", "Teller"),
    TEMECULA("", "1338-3", "Temecula"),
    TE_MOAK_WESTERN_SHOSHONE("", "1596-6", "Te-Moak Western Shoshone"),
    TENAKEE_SPRINGS("", "1832-5", "Tenakee Springs"),
    TENINO("", "1398-7", "Tenino"),
    TESUQUE("", "1512-3", "Tesuque"),
    TETLIN("", "1805-1", "Tetlin"),
    TETON_SIOUX("", "1634-5", "Teton Sioux"),
    TEWA("", "1513-1", "Tewa"),
    TEXAS_KICKAPOO("", "1307-8", "Texas Kickapoo"),
    THAI("", "2046-1", "Thai"),
    THLOPTHLOCCO("", "1204-7", "Thlopthlocco"),
    TIGUA("", "1514-9", "Tigua"),
    TILLAMOOK("", "1399-5", "Tillamook"),
    TIMBI_SHA_SHOSHONE("", "1597-4", "Timbi-Sha Shoshone"),
    TLINGIT("", "1833-3", "Tlingit"),
    TLINGIT_HAIDA("", "1813-5", "Tlingit-Haida"),
    TOBAGOAN("", "2073-5", "Tobagoan"),
    TOGIAK("", "1956-2", "Togiak"),
    TOHONO_OODHAM("", "1653-5", "Tohono O'Odham"),
    TOK("", "1806-9", "Tok"),
    TOKELAUAN("", "2083-4", "Tokelauan"),
    TOKSOOK("", "1957-0", "Toksook"),
    TOLOWA("", "1659-2", "Tolowa"),
    TONAWANDA_SENECA("", "1293-0", "Tonawanda Seneca"),
    TONGAN("", "2082-6", "Tongan"),
    TONKAWA("", "1661-8", "Tonkawa"),
    TORRES_MARTINEZ("", "1051-2", "Torres-Martinez"),
    TRINIDADIAN("", "2074-3", "Trinidadian"),
    TRINITY("", "1272-4", "Trinity"),
    TSIMSHIAN("", "1837-4", "Tsimshian"),
    TUCKABACHEE("", "1205-4", "Tuckabachee"),
    TULALIP("", "1538-8", "Tulalip"),
    TULE_RIVER("", "1720-2", "Tule River"),
    TULUKSKAK("", "1958-8", "Tulukskak"),
    TUNICA_BILOXI("", "1246-8", "Tunica Biloxi"),
    TUNTUTULIAK("", "1959-6", "Tuntutuliak"),
    TUNUNAK("", "1960-4", "Tununak"),
    TURTLE_MOUNTAIN("", "1147-8", "Turtle Mountain"),
    TUSCARORA("", "1294-8", "Tuscarora"),
    TUSCOLA("", "1096-7", "Tuscola"),
    TWENTY_NINE_PALMS("", "1337-5", "Twenty-Nine Palms"),
    TWIN_HILLS("", "1961-2", "Twin Hills"),
    TWO_KETTLE_SIOUX("", "1635-2", "Two Kettle Sioux"),
    TYGH("", "1663-4", "Tygh"),
    TYONEK("", "1807-7", "Tyonek"),
    UGASHIK("", "1970-3", "Ugashik"),
    UINTAH_UTE("", "1672-5", "Uintah Ute"),
    UMATILLA("", "1665-9", "Umatilla"),
    UMKUMIATE("", "1964-6", "Umkumiate"),
    UMPQUA("", "1667-5", "Umpqua"),
    UNALAKLEET("", "1884-6", "Unalakleet"),
    UNALASKA("", "2025-5", "Unalaska"),
    UNANGAN_ALEUT("", "2006-5", "Unangan Aleut"),
    UNGA("", "2026-3", "Unga"),
    UNITED_KEETOWAH_BAND_OF_CHEROKEE("", "1097-5", "United Keetowah Band of Cherokee"),
    UPPER_CHINOOK("", "1118-9", "Upper Chinook"),
    UPPER_SIOUX("", "1636-0", "Upper Sioux"),
    UPPER_SKAGIT("", "1539-6", "Upper Skagit"),
    UTE("", "1670-9", "Ute"),
    UTE_MOUNTAIN_UTE("", "1673-3", "Ute Mountain Ute"),
    UTU_UTU_GWAITU_PAIUTE("", "1435-7", "Utu Utu Gwaitu Paiute"),
    VENETIE("", "1808-5", "Venetie"),
    VIETNAMESE("", "2047-9", "Vietnamese"),
    WACCAMAW_SIOUSAN("", "1247-6", "Waccamaw-Siousan"),
    WAHPEKUTE_SIOUX("", "1637-8", "Wahpekute Sioux"),
    WAHPETON_SIOUX("", "1638-6", "Wahpeton Sioux"),
    WAILAKI("", "1675-8", "Wailaki"),
    WAINWRIGHT("", "1885-3", "Wainwright"),
    WAKIAKUM_CHINOOK("", "1119-7", "Wakiakum Chinook"),
    WALES("", "1886-1", "Wales"),
    WALKER_RIVER("", "1436-5", "Walker River"),
    WALLA_WALLA("", "1677-4", "Walla-Walla"),
    WAMPANOAG("", "1679-0", "Wampanoag"),
    WAPPO("", "1064-5", "Wappo"),
    WARM_SPRINGS("", "1683-2", "Warm Springs"),
    WASCOPUM("", "1685-7", "Wascopum"),
    WASHAKIE("", "1598-2", "Washakie"),
    WASHOE("", "1687-3", "Washoe"),
    WAZHAZA_SIOUX("", "1639-4", "Wazhaza Sioux"),
    WENATCHEE("", "1400-1", "Wenatchee"),
    WEST_INDIAN("", "2075-0", "West Indian"),
    WESTERN_CHEROKEE("", "1098-3", "Western Cherokee"),
    WESTERN_CHICKAHOMINY("", "1110-6", "Western Chickahominy"),
    WHILKUT("", "1273-2", "Whilkut"),
    WHITE_EARTH("", "1148-6", "White Earth"),
    WHITE_MOUNTAIN("", "1887-9", "White Mountain"),
    WHITE_MOUNTAIN_APACHE("", "1019-9", "White Mountain Apache"),
    WHITE_MOUNTAIN_INUPIAT("", "1888-7", "White Mountain Inupiat"),
    WICHITA("", "1692-3", "Wichita"),
    WICOMICO("", "1248-4", "Wicomico"),
    WILLAPA_CHINOOK("", "1120-5", "Willapa Chinook"),
    WIND_RIVER("", "1694-9", "Wind River"),
    WIND_RIVER_ARAPAHO("", "1024-9", "Wind River Arapaho"),
    WIND_RIVER_SHOSHONE("", "1599-0", "Wind River Shoshone"),
    WINNEBAGO("", "1696-4", "Winnebago"),
    WINNEMUCCA("", "1700-4", "Winnemucca"),
    WINTUN("", "1702-0", "Wintun"),
    WISCONSIN_POTAWATOMI("", "1485-2", "Wisconsin Potawatomi"),
    WISEMAN("", "1809-3", "Wiseman"),
    WISHRAM("", "1121-3", "Wishram"),
    WIYOT("", "1704-6", "Wiyot"),
    WRANGELL("", "1834-1", "Wrangell"),
    WYANDOTTE("", "1295-5", "Wyandotte"),
    YAHOOSKIN("", "1401-9", "Yahooskin"),
    YAKAMA("", "1707-9", "Yakama"),
    YAKAMA_COWLITZ("", "1709-5", "Yakama Cowlitz"),
    YAKUTAT("", "1835-8", "Yakutat"),
    YANA("", "1065-2", "Yana"),
    YANKTON_SIOUX("", "1640-2", "Yankton Sioux"),
    YANKTONAI_SIOUX("", "1641-0", "Yanktonai Sioux"),
    YAPESE("", "2098-2", "Yapese"),
    YAQUI("", "1711-1", "Yaqui"),
    YAVAPAI("", "1731-9", "Yavapai"),
    YAVAPAI_APACHE("", "1715-2", "Yavapai Apache"),
    YERINGTON_PAIUTE("", "1437-3", "Yerington Paiute"),
    YOKUTS("", "1717-8", "Yokuts"),
    YOMBA("", "1600-6", "Yomba"),
    YUCHI("", "1722-8", "Yuchi"),
    YUKI("", "1066-0", "Yuki"),
    YUMAN("", "1724-4", "Yuman"),
    YUPIK_ESKIMO("", "1896-0", "Yupik Eskimo"),
    YUROK("", "1732-7", "Yurok"),
    ZAIREAN("", "2066-9", "Zairean"),
    ZIA("", "1515-6", "Zia"),
    /**
     * The semicolon closes the constant list. Inserting a constant anywhere but just before it
     * shifts the ordinal of every later constant, which changes which boolean-array index selects
     * which race and which position getValues gives each display text.
     */
    ZUNI("", "1516-4", "Zuni");

    /**
     * Feeds one constant's four searchable strings into the varargs find below, in the order name,
     * display text, HL7 code, CDC code. The first case-insensitive equal ends the check with true.
     * Because name() is among them, renaming a constant changes which input strings resolve to it.
     */
    private static boolean find(final String str, final Race race) {
        return find(str, race.name(), race.value, race.hl7TableData, race.cdcData);
    }

    /**
     * Gets a formatted string.
     *
     * @param list the list
     * @return the formatted string
     */
    public static String getFormattedString(final List<Race> list) {
        // Joins display texts by appending each value followed by ", " and then cutting the final
        // separator. For example, [WHITE, ASIAN] builds "White, Asian, " (14 characters), and
        // deleting indexes 12 to 14 leaves "White, Asian".
        final StringBuilder sb = new StringBuilder();
        // Iterates in the list's own order, not declaration order, and keeps duplicates, so
        // [ASIAN, ASIAN] yields "Asian, Asian". The list must be non-null and hold no null
        // elements: a null list fails at the loop and a null element fails when race.value is
        // read.
        for (final Race race : list) {
            sb.append(race.value);
            sb.append(", ");
        }

        // The length is read once after the loop, so it includes the trailing two-character
        // separator that the next step removes.
        final int length = sb.length();

        // An empty list leaves the builder empty, and this guard then skips the delete, which
        // would otherwise be called with a negative start. The method returns an empty string in
        // that case.
        if (length > 0) {
            // Every non-empty builder ends with ", " because each value is followed by it, so
            // removing exactly the last two characters strips only the separator and never part of
            // a display text.
            sb.delete(length - 2, length);
        }

        return sb.toString();
    }

    /**
     * Gets Race list.
     *
     * @param selectedItems the selected items
     * @return the list
     */
    public static List<Race> getList(final boolean[] selectedItems) {
        // Collects the constants whose flag is true, always in declaration order, whatever order
        // the flags were set in.
        final List<Race> result = new ArrayList<>();

        // index mirrors the ordinal of the constant being visited. It is incremented after the
        // read, so constant k reads selectedItems[k].
        int index = 0;

        for (final Race race : values()) {
            // The array must hold at least one entry per constant, or the read past its end throws
            // ArrayIndexOutOfBoundsException. Extra trailing entries are never read, and a null
            // array fails on the first read. Example: flags true only at 0 and 3 give
            // [UNSPECIFIED, WHITE].
            if (selectedItems[index++]) {
                result.add(race);
            }
        }

        // Returns an empty list when no flag is set. The result is a new ArrayList built here, so
        // callers can modify it without affecting later calls.
        return result;
    }

    /**
     * Gets the race that matches the string passed in, or null if none matches.
     *
     * @param raceString the race string
     * @return the Race
     */
    public static Race getRace(final String raceString) {
        // Delegates with null as the default, so null, empty or unmatched input returns null from
        // this overload, and callers must check the result before using it.
        return getRace(raceString, null);
    }

    /**
     * Gets values.
     *
     * @return the values
     */
    public static List<String> getValues() {
        // values() is called once and reused, so the result holds exactly one display text per
        // constant, in declaration order. Position i holds the text of the constant with ordinal
        // i, which is the same index that getList and getFormattedString(boolean[]) read from
        // their boolean arrays.
        final Race[] values = values();
        // The list is presized to the constant count, since every constant contributes exactly one
        // entry.
        final List<String> result = new ArrayList<>(values.length);

        for (final Race race : values) {
            // Only the display text is emitted. The codes and constant names are left out, but
            // getRace can map each emitted text back to its constant through the value comparison.
            result.add(race.value);
        }

        return result;
    }

    /**
     * Gets a String array of Race's values.
     *
     * @return the String [ ]
     */
    public static String[] getValuesArray() {
        // Array form of getValues with the same ordering. For example, result[0] is "Unspecified"
        // and result[3] is "White". An array of this length is what getList and
        // getFormattedString(boolean[]) expect as flags.
        final Race[] values = values();
        // The array is sized from the same values array the loop walks, so the writes below fill
        // it exactly without going past its end or leaving a slot null.
        final String[] result = new String[values.length];

        // i advances once per constant and so equals the ordinal of race while it is written.
        int i = 0;

        for (final Race race : values) {
            result[i++] = race.value;
        }

        return result;
    }

    /**
     * CDC code taken from the second constructor argument. Every declared constant supplies one,
     * and it is the only code that is non-empty for all of them. getRace matches against it and
     * getCdcData returns it.
     */
    private final String cdcData;

    /**
     * HL7 table code taken from the first constructor argument. It is non-empty only for the nine
     * top-level constants and empty for the rest, and it is what getCode returns.
     */
    private final String hl7TableData;

    /**
     * Display text taken from the third constructor argument. It is what both formatting overloads
     * join and what getValues and getValuesArray emit, and it is one of the four strings getRace
     * compares against.
     */
    private final String value;

    /**
     * Instantiates a new Race.
     *
     * @param hl7TableData the hl 7 table data
     * @param cdcData      the cdc data
     * @param value        the value
     */
    Race(final String hl7TableData, final String cdcData, final String value) {
        // Each constant's three strings bind by position: HL7 code first, CDC code second, display
        // text last. For example, WHITE("2106-3", "2106-3", "White") sets value to "White".
        // Swapping arguments in a new constant would silently put a code where the display text
        // belongs.
        this.value = value;
        this.hl7TableData = hl7TableData;
        this.cdcData = cdcData;
    }

    /**
     * Gets the Race's CDC code, e.g. 1735-0
     *
     * @return the cdc data
     */
    public String getCdcData() {
        // Returns a non-empty code for every constant, including detail entries such as ABENAKI
        // ("1006-6") whose HL7 code is empty.
        return cdcData;
    }

    /**
     * Gets the Race's code, which is its HL7Table value.
     *
     * @return the code
     */
    public String getCode() {
        // Delegates to getHl7TableData, so for a detail entry such as ABENAKI it returns an empty
        // string while getCdcData returns "1006-6". Of the two getters, only getCdcData yields a
        // non-empty code for every constant.
        return getHl7TableData();
    }

    /**
     * Gets the Race's HL7Table value, e.g. 2106-3
     *
     * @return the hl 7 table data
     */
    public String getHl7TableData() {
        // Non-empty only for the nine top-level constants. For example, ASIAN returns "2028-9" and
        // ACOMA returns an empty string.
        return hl7TableData;
    }

    /**
     * Gets the Race's display value, e.g. Asian
     *
     * @return the value
     */
    public String getValue() {
        // Returns the same text that both getFormattedString overloads join and that getValues and
        // getValuesArray emit.
        return value;
    }

    /**
     * Returns true at the first candidate equal to str ignoring case, and false when str is null
     * or nothing matches. A null candidate just fails its comparison, because equalsIgnoreCase
     * returns false for a null argument.
     */
    private static boolean find(final String str, final String... values) {
        // The null check ensures equalsIgnoreCase is never called on a null receiver. A null str
        // therefore yields false without scanning.
        if (str != null) {
            for (final String value : values) {
                if (str.equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }

        // Reached when str is null, no candidates were passed, or none of them matched.
        return false;
    }

    /**
     * Gets Race.
     *
     * @param raceString the race string
     * @param defaultRace the default race
     * @return the race
     */
    public static Race getRace(final String raceString, final Race defaultRace) {
        // TextUtils.isEmpty treats both null and zero-length strings as empty, so null and "" skip
        // the scan and return defaultRace. As a result, the empty HL7 codes on detail entries are
        // never compared against an empty input. A whitespace-only string is not empty and is
        // scanned, but inputs are never trimmed, so " White" matches nothing.
        if (raceString != null && !TextUtils.isEmpty(raceString)) {
            // Constants are tried in declaration order and the first hit is returned, so if one
            // string ever equals data on two constants, the one declared earlier wins. Examples:
            // "asian" matches ASIAN on its name, "2106-3" reaches WHITE through its HL7 code, and
            // "Xyz" matches nothing and yields defaultRace.
            for (final Race race : values()) {
                if (find(raceString, race)) {
                    return race;
                }
            }
        }

        // Reached for null, empty or unmatched input. defaultRace may itself be null, which is how
        // getRace(String) returns null.
        return defaultRace;
    }

    /**
     * Gets a formatted string.
     *
     * @param selectedItems the selected items
     * @return the formatted string
     */
    public static String getFormattedString(final boolean[] selectedItems) {
        // Uses the same joining as the list overload but is driven by a boolean array indexed by
        // ordinal, so the output always follows declaration order. Flags set true at 5 and then at
        // 3 still give "White, Asian".
        final StringBuilder sb = new StringBuilder();

        // index equals the ordinal of the constant being visited. It is incremented after each
        // read, so constant k reads selectedItems[k].
        int index = 0;
        for (final Race race : values()) {
            // The array must cover every constant, or the read past its end throws
            // ArrayIndexOutOfBoundsException. Entries beyond the constant count are ignored, and a
            // null array fails on the first read.
            if (selectedItems[index++]) {
                sb.append(race.value);
                sb.append(", ");
            }
        }

        // When no flag is true, nothing was appended and the length is zero.
        final int length = sb.length();

        // The guard avoids a delete with a negative start on an empty builder, so an all-false
        // array yields an empty string. Otherwise exactly the trailing ", " is removed.
        if (length > 0) {
            sb.delete(length - 2, length);
        }

        return sb.toString();
    }

    /**
     * Gets the Race's code system name, HL70005
     * @return code system name
     */
    public String getCodeSystemName() {
        // Returns the same fixed string for every constant, including the detail entries whose HL7
        // table code is empty. The result does not depend on any field of the constant.
        return "HL70005";
    }
}
