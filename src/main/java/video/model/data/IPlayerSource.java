/*
 * Only an id accessor pair; the unit of the id depends on the implementing class.
 */
package video.model.data;

/**
 * What a player plays. The id is the start time of the source: seconds for SD records, ms for
 * cloud records.
 */
public interface IPlayerSource {

    long getId();

    void setId(long id);
}
