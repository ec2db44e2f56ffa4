package com.draralio.testengine.runners.service;

import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.IterationType;
import com.draralio.testengine.entity.Operator;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.exceptions.TestEngineException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestDataSetFilterService {

    private static final Pattern COMMA = Pattern.compile(",");

    public List<TestDataSetEntity> filterTestDataSetsBasedOnForLoopCondition(ForLoopConditionsEntity forLoopCondition, List<TestDataSetEntity> testDataSets) throws TestEngineException {
        log.debug("Filtering testDataSets based on ForLoop condition");
        String leftParamValue = forLoopCondition.getLeftParamValue();
        String rightParamValue = forLoopCondition.getRightParamValue();
        Operator operator = forLoopCondition.getOperator();
        IterationType iterationType = forLoopCondition.getIterationType();
        List<TestDataSetEntity> filteredTestDataSets;
        // A null iteration type throws NullPointerException at this switch. Unlisted types keep
        // every data set.
        switch (iterationType) {
            case INDEX:
                filteredTestDataSets = filterTestDataSetByIndex(leftParamValue, rightParamValue, testDataSets);
                break;
            case PARAMETER_VALUE:
                filteredTestDataSets = filterTestDataSetByParameterValue(leftParamValue, rightParamValue, operator, testDataSets);
                break;
            case SET_NAME:
                // With no operator, SET_NAME means a range from the left set name to the right
                // one. With an operator, only the right value is used as a list of names.
                if (operator == null) {
                    filteredTestDataSets = filterTestDataSetBySetName(leftParamValue, rightParamValue, testDataSets);
                } else {
                    filteredTestDataSets = filterTestDataSetBySetNameAndOperator(rightParamValue, operator, testDataSets);
                }
                break;
            default:
                filteredTestDataSets = testDataSets;
        }
        return filteredTestDataSets;
    }

    private List<TestDataSetEntity> filterTestDataSetByIndex(String leftParamValue, String rightParamValue, List<TestDataSetEntity> testDataSets) throws TestEngineException {
        log.debug("Filtering testDataSets by Index from {} to {}", leftParamValue, rightParamValue);
        // Indexes are 1-based and inclusive. A missing index means the first or the last set, so
        // "2" and "-1" over 5 sets gives positions 1 to 4 in 0-based form, which is sets 2 to 5.
        int start = parseIndex(leftParamValue, 1);
        int end = parseIndex(rightParamValue, testDataSets.size());
        // Turns the values into 0-based positions for subList.
        start--;
        end--;
        validateIndexes(start, end, testDataSets.size());
        // subList returns a view backed by the given list, not a copy.
        return testDataSets.subList(start, end + 1);
    }

    // A missing, blank or "-1" index falls back to the given default
    private int parseIndex(String indexStr, int defaultIndex) {
        // A value that is not a number throws NumberFormatException, not TestEngineException.
        if (indexStr == null || indexStr.trim().isEmpty() || indexStr.equals("-1")) {
            return defaultIndex;
        }
        return Integer.parseInt(indexStr);
    }

    /**
     * Takes 0-based values but reports them as 1-based in messages. The checks run in this order:
     * start too low, end past the size, then start after end.
     */
    private void validateIndexes(Integer start, Integer end, int maxIndex) throws TestEngineException {
        log.debug("Validating indexes start {}, end {}, maxIndex {}", start, end, maxIndex);
        if (start < 0)
            throw new TestEngineException(String.format("start index must be greater or equals 1. but its value is %s ", start + 1));
        if (end + 1 > maxIndex)
            throw new TestEngineException(String.format("end index must be less than or equals to size of test data %s. but its value is %s ", maxIndex, (end + 1)));
        if (start > end)
            throw new TestEngineException(String.format("start index must be greater or equals end index. but start value %s is greater than end value %s", (start + 1), (end + 1)));
    }

    private List<TestDataSetEntity> filterTestDataSetByParameterValue(String leftParamValue, String rightParamValue, Operator operator, List<TestDataSetEntity> testDataSets) {
        log.debug("Filtering testDataSets by ParameterName {}", rightParamValue);
        List<String> filterNames;
        // With no right value, only the empty checks can run. Every other operator keeps all sets
        // unfiltered.
        if (rightParamValue == null) {
            if (operator == Operator.IS_EMPTY || operator == Operator.IS_NOT_EMPTY) {
                log.debug("Setting filter names as null, operator is {}", operator);
                filterNames = null;
            } else {
                log.debug("Returning all testData sets as rightParamValue is null and the operator is {}", operator);
                return testDataSets;
            }
        } else {
            // Splitting "a,b" gives ["a", "b"]. Spaces are kept, so "a, b" gives "a" and " b".
            filterNames = COMMA.splitAsStream(rightParamValue).collect(Collectors.toList());
        }
        return testDataSets.stream().filter(dataSet -> {
            String dataValue = (String) dataSet.getData().get(leftParamValue);
            switch (operator) {
                case EQUALS:
                case IN:
                    // EQUALS and IN both test membership in the split list, so EQUALS with "a,b"
                    // works like IN.
                    return filterNames.contains(dataValue);
                case CONTAINS:
                    // A data set with no value for this parameter matches none of these three.
                    return dataValue != null && filterNames.stream().anyMatch(dataValue::contains);
                case ENDS_WITH:
                    return dataValue != null && filterNames.stream().anyMatch(dataValue::endsWith);
                case STARTS_WITH:
                    return dataValue != null && filterNames.stream().anyMatch(dataValue::startsWith);
                case IS_EMPTY:
                    return StringUtils.isEmpty(dataValue);
                case IS_NOT_EMPTY:
                    return StringUtils.isNotEmpty(dataValue);
                default:
                    return false;
            }
        }).collect(Collectors.toList());
    }

    private List<TestDataSetEntity> filterTestDataSetBySetNameAndOperator(String rightParamValue, Operator operator, List<TestDataSetEntity> testDataSets) {
        log.debug("Filtering testDataSets by SetName {} and operator {}", rightParamValue, operator);
        // If there is no right value or no data set, the input list is returned as it is.
        if (rightParamValue == null || testDataSets.isEmpty()) {
            return testDataSets;
        }

        // Names are lower-cased on both sides, so matching ignores case. Name matching in the
        // range path below does not.
        List<String> filterNames = COMMA.splitAsStream(rightParamValue)
                .map(String::toLowerCase)
                .collect(Collectors.toList());

        Predicate<TestDataSetEntity> filterPredicate = dataSet -> {
            String lowerCaseName = dataSet.getName().toLowerCase();
            return filterNames.stream().anyMatch(filterName -> {
                switch (operator) {
                    case EQUALS:
                    case IN:
                        return filterName.equals(lowerCaseName);
                    case CONTAINS:
                        return lowerCaseName.contains(filterName);
                    case ENDS_WITH:
                        return lowerCaseName.endsWith(filterName);
                    case STARTS_WITH:
                        return lowerCaseName.startsWith(filterName);
                    default:
                        return false;
                }
            });
        };

        return testDataSets.stream()
                .filter(filterPredicate)
                .collect(Collectors.toList());
    }


    private List<TestDataSetEntity> filterTestDataSetBySetName(String startSetName, String endSetName, List<TestDataSetEntity> testDataSets) throws TestEngineException {
        log.debug("Filtering testDataSets by start SetName {} and  end SetName {}", startSetName, endSetName);
        Optional<TestDataSetEntity> startSet = getDataSetByName(startSetName, testDataSets, true);
        Optional<TestDataSetEntity> endSet = getDataSetByName(endSetName, testDataSets, false);
        validateSetNamesBoundaries(startSet, endSet, startSetName, endSetName);

        // Uses each set's getPosition() as the list index, so positions must be 0-based and follow
        // list order.
        return startSet.flatMap(start -> endSet.map(end -> testDataSets.subList(start.getPosition(), end.getPosition() + 1))).orElse(new ArrayList<>());
    }

    private Optional<TestDataSetEntity> getDataSetByName(String setName, List<TestDataSetEntity> testDataSets, boolean isStartSet) {
        log.debug("Retrieve dataset by name or default to first or last dataset based on '-1' value");
        // "-1" means the first set for the start or the last set for the end. On an empty list,
        // get throws IndexOutOfBoundsException.
        return Objects.equals(setName, "-1")
                ? Optional.of(testDataSets.get(isStartSet ? 0 : testDataSets.size() - 1))
                : testDataSets.stream()
                .filter(dataSet -> dataSet.getName().equals(setName))
                .findFirst();
    }


    private void validateSetNamesBoundaries(Optional<TestDataSetEntity> startSet, Optional<TestDataSetEntity> endSet, String startSetName, String endSetName) throws TestEngineException {
        log.debug("Validate the boundaries of start and end sets");
        // Both ends must exist, and the start must not come after the end. Equal positions give
        // one set.
        if (startSet.isEmpty())
            throw new TestEngineException(String.format("Given start Set Name (%s) is missing on test data profile. ", startSetName));
        if (endSet.isEmpty())
            throw new TestEngineException(String.format("Given start Set Name (%s) is missing on test data profile. ", endSetName));
        if (startSet.get().getPosition() > endSet.get().getPosition()) {
            String message = String.format("Given start Set Name (%s) position (%s) is greater than end Set Name (%s) position (%s) on test data profile.", startSetName, startSet.get().getPosition(), endSetName, endSet.get().getPosition());
            throw new TestEngineException(message);
        }
    }
}
