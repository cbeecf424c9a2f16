/*
 * Operations on saved designs: add, delete by id, check existence, list all, and look up by id.
 */
package com.drasalor.dressesdesigns.latestdesigns.room;

import java.util.List;

public interface RoomDao {

    void saveDesign(SaveDesign design);

    void deleteDesign(int id);

    Boolean is_design_exist(int id);

    List<SaveDesign> getDesign();

    List<SaveDesign> getFileName(int id);

}
