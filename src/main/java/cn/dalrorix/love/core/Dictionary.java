/*
 * Holds the option lists the app uses for profile and date fields, plus a list of provinces for
 * addresses. Each get*Name method turns an option id into its display name through a HashMap from
 * id to name. The map is built from its list on the first call and reused afterwards. Because the
 * maps are never rebuilt, a list must be set before its first lookup, and replacing it later
 * through a setter does not change the cached names.
 */
package cn.dalrorix.love.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dictionary {


    /**
     * Names of the dictionaries, one for each list field below; the class itself never reads them.
     */
    public static final String DICT_NAME_GENDER = "gender";
    public static final String DICT_NAME_DATE_FEE = "dateFee";
    public static final String DICT_NAME_DATE_TYPE = "dateType";
    public static final String DICT_NAME_BLOOD_TYPE = "bloodType";
    public static final String DICT_NAME_EDUCATION = "education";
    public static final String DICT_NAME_PROFESSION = "profession";
    public static final String DICT_NAME_INCOME = "income";
    public static final String DICT_NAME_MARITAL_STATUS = "maritalStatus";
    public static final String DICT_NAME_CHARM_PART = "charmPart";
    public static final String DICT_NAME_HOBBY = "hobby";
    public static final String DICT_NAME_FEMALE_TAGS = "femaleTags";
    public static final String DICT_NAME_MALE_TAGS = "maleTags";

    public List<Option> gender;
    /**
     * Unlike the other caches this one is public, so outside code can read or replace it, and a
     * replaced map is used as it is.
     */
    public Map<String, String> genderMap;


    public List<Option> dateFee;
    private Map<String, String> dateFeeMap;

    public List<Option> dateType;
    private Map<String, String> dateTypeMap;

    public List<Option> bloodType;
    private Map<String, String> bloodTypeMap;

    public List<Option> education;
    private Map<String, String> educationMap;

    public List<Option> profession;
    private Map<String, String> professionMap;

    public List<Option> income;
    private Map<String, String> incomeMap;

    public List<Option> maritalStatus;
    private Map<String, String> maritalStatusMap;

    public List<Option> charmPart;
    private Map<String, String> charmPartMap;

    public List<Option> hobby;
    private Map<String, String> hobbyMap;

    /**
     * The tag lists and address have no lookup method, so callers search them directly.
     */
    public List<Option> femaleTags;

    public List<Option> maleTags;

    public List<Province> address;

    /**
     * Example: with gender options whose ids are "1" and "2", the first call builds a two-entry
     * map, getGenderName("2") returns the second option's name, and an unknown id such as "3"
     * returns null.
     */
    public String getGenderName(String id) {
        if (genderMap == null) {
            genderMap = new HashMap<>(gender.size());
            for (Option opt : gender) {
                // If two options share an id, the later one's name wins, because put overwrites.
                genderMap.put(opt.getId(), opt.getName());
            }
        }

        return genderMap.get(id);
    }

    public String getDateFeeName(String id) {
        if (dateFeeMap == null) {
            // The map is sized to the list length, so the list must already be set when this runs.
            dateFeeMap = new HashMap<>(dateFee.size());
            for (Option opt : dateFee) {
                dateFeeMap.put(opt.getId(), opt.getName());
            }
        }

        return dateFeeMap.get(id);
    }

    public String getDateTypeName(String id) {
        if (dateTypeMap == null) {
            dateTypeMap = new HashMap<>(dateType.size());
            for (Option opt : dateType) {
                dateTypeMap.put(opt.getId(), opt.getName());
            }
        }

        return dateTypeMap.get(id);
    }

    public String getBloodTypeName(String id) {
        if (bloodTypeMap == null) {
            bloodTypeMap = new HashMap<>(bloodType.size());
            for (Option opt : bloodType) {
                bloodTypeMap.put(opt.getId(), opt.getName());
            }
        }

        return bloodTypeMap.get(id);
    }

    public String getEducationName(String id) {
        if (educationMap == null) {
            educationMap = new HashMap<>(education.size());
            for (Option opt : education) {
                educationMap.put(opt.getId(), opt.getName());
            }
        }

        return educationMap.get(id);
    }


    /**
     * Same lazy pattern as getGenderName; only the backing list and the cache differ.
     */
    public String getProfessionName(String id) {
        if (professionMap == null) {
            professionMap = new HashMap<>(profession.size());
            for (Option opt : profession) {
                professionMap.put(opt.getId(), opt.getName());
            }
        }

        return professionMap.get(id);
    }

    public String getIncomeName(String id) {
        if (incomeMap == null) {
            incomeMap = new HashMap<>(income.size());
            for (Option opt : income) {
                incomeMap.put(opt.getId(), opt.getName());
            }
        }

        return incomeMap.get(id);
    }


    /**
     * A null id returns null unless some option has a null id.
     */
    public String getMaritalStatusName(String id) {
        if (maritalStatusMap == null) {
            maritalStatusMap = new HashMap<>(maritalStatus.size());
            for (Option opt : maritalStatus) {
                maritalStatusMap.put(opt.getId(), opt.getName());
            }
        }

        return maritalStatusMap.get(id);
    }

    public String getCharmPartName(String id) {
        if (charmPartMap == null) {
            charmPartMap = new HashMap<>(charmPart.size());
            for (Option opt : charmPart) {
                charmPartMap.put(opt.getId(), opt.getName());
            }
        }

        return charmPartMap.get(id);
    }

    /**
     * Once built, the hobby cache lasts as long as this object.
     */
    public String getHobbyName(String id) {
        if (hobbyMap == null) {
            hobbyMap = new HashMap<>(hobby.size());
            for (Option opt : hobby) {
                hobbyMap.put(opt.getId(), opt.getName());
            }
        }

        return hobbyMap.get(id);
    }

    public List<Option> getMaleTags() {
        return maleTags;
    }

    /**
     * Tags have no cache, so a new list takes effect at once.
     */
    public void setMaleTags(List<Option> maleTags) {
        this.maleTags = maleTags;
    }

    public List<Option> getFemaleTags() {
        return femaleTags;
    }

    public void setFemaleTags(List<Option> femaleTags) {
        this.femaleTags = femaleTags;
    }

    public List<Option> getCharmPart() {
        return charmPart;
    }

    /**
     * Replacing the list after getCharmPartName has run leaves names from the old list in the
     * cache.
     */
    public void setCharmPart(List<Option> charmPart) {
        this.charmPart = charmPart;
    }

    public List<Option> getBloodType() {
        return bloodType;
    }

    public void setBloodType(List<Option> bloodType) {
        this.bloodType = bloodType;
    }

    public List<Option> getIncome() {
        return income;
    }

    public void setIncome(List<Option> income) {
        this.income = income;
    }

    public List<Option> getProfession() {
        return profession;
    }

    public void setProfession(List<Option> profession) {
        this.profession = profession;
    }

    public List<Option> getHobby() {
        return hobby;
    }

    public void setHobby(List<Option> hobby) {
        this.hobby = hobby;
    }

    public List<Option> getDateFee() {
        return dateFee;
    }

    /**
     * The same holds for dateFee: getDateFeeName ignores a new list once its map exists.
     */
    public void setDateFee(List<Option> dateFee) {
        this.dateFee = dateFee;
    }

    public List<Option> getDateType() {
        return dateType;
    }

    public void setDateType(List<Option> dateType) {
        this.dateType = dateType;
    }

    public List<Option> getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(List<Option> maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public List<Option> getEducation() {
        return education;
    }

    public void setEducation(List<Option> education) {
        this.education = education;
    }

    public List<Province> getAddress() {
        return address;
    }

    /**
     * address holds Province objects rather than Options and has no cache.
     */
    public void setAddress(List<Province> address) {
        this.address = address;
    }

    public List<Option> getGender() {
        return gender;
    }

    /**
     * Set this before the first getGenderName call, since genderMap keeps the old names
     * afterwards.
     */
    public void setGender(List<Option> gender) {
        this.gender = gender;
    }
}
